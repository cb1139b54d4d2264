/*
 * Stand-in for the native library config-jni that util Util loads. The real library hides
 * values from a reader; nothing is decoded and nothing is put in their place: every
 * function returns null.
 */
#include <jni.h>

JNIEXPORT jstring JNICALL Java_com_symeto_tuzhong_Util_GetPayId(JNIEnv *env, jobject self) { return NULL; }
JNIEXPORT jstring JNICALL Java_com_symeto_tuzhong_Util_GetPrivate(JNIEnv *env, jobject self) { return NULL; }
JNIEXPORT jstring JNICALL Java_com_symeto_tuzhong_Util_GetSeller(JNIEnv *env, jobject self) { return NULL; }
JNIEXPORT jstring JNICALL Java_com_symeto_tuzhong_Util_Config(JNIEnv *env, jobject self, jobject ctx) { return NULL; }
