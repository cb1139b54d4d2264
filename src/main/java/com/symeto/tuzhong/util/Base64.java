/*
 * Standard Base64 with the A–Z, a–z, 0–9, "+", "/" alphabet and "=" padding. A static block builds
 * encodeTable, mapping 6-bit values to characters, and decodeTable, mapping ASCII codes back to
 * values. encode turns each 3 bytes into 4 characters and pads a 1- or 2-byte remainder. decode
 * first removes spaces, CR, LF and tabs. It then requires a length that is a multiple of 4,
 * decodes every quadruple but the last in a loop, and handles padding in the last one; any invalid
 * input returns null.
 */
package com.symeto.tuzhong.util;

public final class Base64 {
    /**
     * Index is a 6-bit value from 0 to 63; the entry is its character.
     */
    private static char[] encodeTable = new char[64];

    /**
     * Index is an ASCII code; the entry is its 6-bit value, or -1 for a character outside the
     * alphabet.
     */
    private static byte[] decodeTable = new byte[128];

    private static char PAD_CHAR = '=';

    static {
        // Filling every entry with -1 first makes isBase64Char reject any character not assigned
        // below.
        for (int i = 0; i < 128; i++) {
            decodeTable[i] = (byte) -1;
        }
        // Maps 'A'–'Z' to 0–25, 'a'–'z' to 26–51 and '0'–'9' to 52–61; for example, 'c' maps to 2
        // + 26 = 28.
        for (int i = 'Z'; i >= 'A'; i--) {
            decodeTable[i] = (byte) (i - 'A');
        }
        for (int i = 'z'; i >= 'a'; i--) {
            decodeTable[i] = (byte) (i - 'a' + 26);
        }
        for (int i = '9'; i >= '0'; i--) {
            decodeTable[i] = (byte) (i - '0' + 52);
        }

        decodeTable['+'] = 62;
        decodeTable['/'] = 63;

        for (int i = 0; i <= 25; i++) {
            encodeTable[i] = (char) ('A' + i);
        }
        for (int i = 26, j = 0; i <= 51; i++, j++) {
            encodeTable[i] = (char) ('a' + j);
        }
        for (int i = 52, j = 0; i <= 61; i++, j++) {
            encodeTable[i] = (char) ('0' + j);
        }
        encodeTable[62] = '+';
        encodeTable[63] = '/';
    }

    /**
     * 去掉空格等不能base64处理的字符
     */
    private static int stripWhitespace(char[] data) {
        // Compacts the array in place and returns the new logical length; characters past that
        // length are leftovers. A null array gives 0.
        if (data == null) {
            return 0;
        }
        int newSize = 0;
        int len = data.length;
        for (int i = 0; i < len; i++) {
            if (!isWhitespace(data[i])) {
                data[newSize++] = data[i];
            }
        }
        return newSize;
    }

    public static String encode(byte[] rawData) {
        String obj = null;
        // A null input gives null, and an empty array gives "".
        if (rawData == null) {
            obj = null;
        } else {
            int sizeBits = rawData.length * 8;

            if (sizeBits == 0) {
                obj = "";
            } else {
                // Example: 5 bytes are 40 bits, and 40 % 24 = 16, so there is one full group plus
                // a remainder. That makes size = 2 × 4 = 8 characters, the last ending in one "=".
                int bits = sizeBits % 24;//取出位数
                int usableBytesSize = sizeBits / 24;
                int unusableBytesSize = bits != 0 ? usableBytesSize + 1 : usableBytesSize;
                int size = unusableBytesSize * 4;//size总是4字节的倍数,识别0/8/16的余数
                char[] data = new char[size];
                int rawDataIndex = 0;
                int dataIndex = 0;

                for (int i = 0; i < usableBytesSize; i++) {
                    byte byte1 = rawData[rawDataIndex++];
                    byte byte2 = rawData[rawDataIndex++];
                    byte byte3 = rawData[rawDataIndex++];

                    // These are the low 4 bits of byte2 and the low 2 bits of byte1, which go into
                    // the next output character.
                    byte exByte3 = (byte) (byte2 & 0x0f);
                    byte exByte2 = (byte) (byte1 & 0x03);

                    // The >> on a negative byte copies the sign bit into the top bits. XOR with
                    // 0xc0 clears those copies, so the value is 0–63; for example, 0xFF shifts to
                    // -1 and XOR gives 63.
                    byte newByte1 = (byte1 & (byte) 0x80) == 0 ?
                            (byte) (byte1 >> 2) :
                            (byte) ((byte1 >> 2) ^ (byte) 0xc0);

                    byte newByte2 = (byte2 & (byte) 0x80) == 0 ?
                            (byte) (byte2 >> 4) :
                            (byte) ((byte2 >> 4) ^ (byte) 0xf0);

                    byte newByte3 = (byte3 & (byte) 0x80) == 0 ?
                            (byte) (byte3 >> 6) :
                            (byte) ((byte3 >> 6) ^ (byte) 0xfc);//>>右移  ^异或  &与
                    // The four characters take: byte1's top 6 bits; byte1's low 2 bits with
                    // byte2's top 4; byte2's low 4 bits with byte3's top 2; and byte3's low 6. For
                    // example, "Man" becomes "TWFu".
                    data[dataIndex++] = encodeTable[newByte1];
                    data[dataIndex++] = encodeTable[newByte2 | (exByte2 << 4)];
                    data[dataIndex++] = encodeTable[newByte3 | (exByte3 << 2)];
                    data[dataIndex++] = encodeTable[byte3 & 0x3f];
                }

                // A single leftover byte gives two characters plus "==". The second character
                // carries the byte's low 2 bits, shifted to the top of the 6-bit value.
                if (bits == 8) {
                    byte b1 = rawData[rawDataIndex++];
                    byte lowBits = (byte) (b1 & 0x03);
                    byte highBits = (b1 & (byte) 0x80) == 0 ?
                            (byte) (b1 >> 2) :
                            (byte) ((b1 >> 2) ^ (byte) 0xc0);
                    data[dataIndex++] = encodeTable[highBits];
                    data[dataIndex++] = encodeTable[lowBits << 4];
                    data[dataIndex++] = PAD_CHAR;
                    data[dataIndex++] = PAD_CHAR;
                } else if (bits == 16) {
                    byte byte1 = rawData[rawDataIndex++];
                    byte byte2 = rawData[rawDataIndex++];
                    byte l3 = (byte) (byte2 & 0x0f);//取4位
                    byte l2 = (byte) (byte1 & 0x03);
                    byte h1 = (byte1 & (byte) 0x80) == 0 ?
                            (byte) (byte1 >> 2) :
                            (byte) ((byte1 >> 2) ^ (byte) 0xc0);
                    byte h2 = (byte2 & (byte) 0x80) == 0 ?
                            (byte) (byte2 >> 4) :
                            (byte) ((byte2 >> 4) ^ (byte) 0xf0);
                    data[dataIndex++] = encodeTable[h1];
                    data[dataIndex++] = encodeTable[h2 | (l2 << 4)];
                    data[dataIndex++] = encodeTable[l3 << 2];
                    data[dataIndex++] = PAD_CHAR;
                }
                obj = new String(data);
            }
        }
        return obj;
    }

    private static boolean isWhitespace(char c) {
        return c == ' ' || c == '\r' || c == '\n' || c == '\t';
    }

    public static byte[] decode(String encodedData) {
        byte[] bytes = null;
        if (encodedData != null) {
            char[] base64Data = encodedData.toCharArray();
            // In Base64 Base64 data length can be a multiple of 4 excactly 
            // (considering white spaces that will be ignored ).
            // To avoid generating an array larger than required, first remove 
            // the white spaces
            int len = stripWhitespace(base64Data);

            // The length after stripping must be a multiple of 4, so "QUJD\n" passes as 4
            // characters. Zero quadruples give an empty array.
            if (len % 4 != 0) {
                bytes = null;
            } else {
                int numberQuadruple = (len / 4);

                if (numberQuadruple == 0) {
                    bytes = new byte[0];
                } else {
                    byte bt1, bt2, bt3, bt4;
                    byte b1, b2, b3;
                    int dataIndex = 0, rawIndex = 0;
                    // Allocates 3 bytes per quadruple; the padded endings below replace this array
                    // with a shorter one.
                    byte[] rawData = new byte[numberQuadruple * 3];

                    char d1, d2, d3, d4;

                    // Every quadruple except the last must be free of padding; an "=" there fails
                    // isBase64Char and the result is null.
                    for (int i = 0; i < numberQuadruple - 1; i++) {
                        d1 = base64Data[dataIndex++];
                        d2 = base64Data[dataIndex++];
                        d3 = base64Data[dataIndex++];
                        d4 = base64Data[dataIndex++];
                        if (!isBase64Char(d1) || !isBase64Char(d2) ||
                                !isBase64Char(d3) || !isBase64Char(d4)) {
                            bytes = null;
                            return bytes;
                        }
                        bt1 = decodeTable[d1];
                        bt2 = decodeTable[d2];
                        bt3 = decodeTable[d3];
                        bt4 = decodeTable[d4];
                        // Reassembles each byte from 6-bit pieces. The >> binds tighter than &, so
                        // 0xf & bt3 >> 2 keeps bt3's top 4 bits. The (byte) cast in b3 keeps only
                        // bt3's low 2 bits above bt4.
                        b1 = (byte) (bt1 << 2 | bt2 >> 4);
                        b2 = (byte) ((bt2 & 0xf) << 4 | 0xf & bt3 >> 2);
                        b3 = (byte) (bt3 << 6 | bt4);
                        rawData[rawIndex++] = b1;
                        rawData[rawIndex++] = b2;
                        rawData[rawIndex++] = b3;
                    }

                    byte b1_1 = 0;
                    byte b1_2 = 0;
                    byte b1_3 = 0;

                    d1 = base64Data[dataIndex++];
                    d2 = base64Data[dataIndex++];
                    if (!isBase64Char(d1) || !isBase64Char(d2)) {
                        bytes = null;
                        return bytes;
                    }

                    bt1 = decodeTable[d1];
                    bt2 = decodeTable[d2];

                    d3 = base64Data[dataIndex++];
                    d4 = base64Data[dataIndex++];

                    if (!isBase64Char(d3) || !isBase64Char(d4)) {
                        // "xx==" yields one byte, and bt2's low 4 bits must be zero. For example,
                        // "QQ==" gives 16 << 2 | 16 >> 4 = 65.
                        if (isPad(d3) && isPad(d4)) {
                            if ((bt2 & 0xf) != 0) {
                                bytes = null;
                                return bytes;
                            }

                            // Copies the full groups and then appends; rawIndex already equals
                            // (numberQuadruple - 1) × 3 here.
                            byte[] tmp = new byte[(numberQuadruple - 1) * 3 + 1];
                            System.arraycopy(rawData, 0, tmp, 0, (numberQuadruple - 1) * 3);
                            tmp[rawIndex++] = (byte) (bt1 << 2 | bt2 >> 4);
                            rawData = tmp;
                        } else if (!isPad(d3) && isPad(d4)) {
                            bt3 = decodeTable[d3];
                            if ((bt3 & 3) != 0) {
                                bytes = null;
                                return bytes;
                            }
                            byte[] tmp = new byte[(numberQuadruple - 1) * 3 + 2];
                            System.arraycopy(rawData, 0, tmp, 0, (numberQuadruple - 1) * 3);
                            tmp[rawIndex++] = (byte) (bt1 << 2 | bt2 >> 4);
                            tmp[rawIndex++] = (byte) ((bt2 & 0xf) << 4 | 0xf & bt3 >> 2);
                            rawData = tmp;
                        } else {
                            bytes = null;
                            return bytes;
                        }
                    } else {
                        // With no padding, all three bytes go into the array allocated earlier.
                        bt3 = decodeTable[d3];
                        bt4 = decodeTable[d4];

                        b1_1 = (byte) (bt1 << 2 | bt2 >> 4);
                        b1_2 = (byte) ((bt2 & 0xf) << 4 | 0xf & bt3 >> 2);
                        b1_3 = (byte) (bt3 << 6 | bt4);

                        rawData[rawIndex++] = b1_1;
                        rawData[rawIndex++] = b1_2;
                        rawData[rawIndex++] = b1_3;
                    }
                    bytes = rawData;
                }
            }
        }
        return bytes;
    }

    private static boolean isBase64Char(char c) {
        // Checking c < 128 first keeps decodeTable from being indexed with a non-ASCII character.
        return c < 128 && decodeTable[c] != -1;
    }

    private static boolean isPad(char c) {
        return c == PAD_CHAR;
    }
}
