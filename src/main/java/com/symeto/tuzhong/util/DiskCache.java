/*
 * Keeps an in-memory map of entries in access order alongside an append-only journal. edit logs
 * DIRTY and hands out a CacheEditor whose dirty files completeEdit turns into clean ones, logging
 * CLEAN or REMOVE; get opens the clean files and logs READ. size tracks the clean bytes, and
 * trimToSize evicts from the least recently used end after each edit. open replays the journal, or
 * builds a new one when it is missing or unreadable.
 */
package com.symeto.tuzhong.util;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A size-bounded disk cache of entries, each with valueCount files, kept in least recently used
 * order. A journal file in the directory records each entry's edits (DIRTY, CLEAN with the
 * lengths, REMOVE) and reads (READ), so the cache survives a restart; an entry being edited is
 * not readable until its edit is committed.
 */
public final class DiskCache implements Closeable {
	static final String JOURNAL = "journal";

	/**
	 * Start of the journal header; with appVersion 3 and valueCount 2 the header reads
	 * "usedcar.DiskCache 3 2".
	 */
	static final String MAGIC = "usedcar.DiskCache";

	final File directory;

	private final File journalFile;

	private final int appVersion;

	final int valueCount;

	private final long maxSize;

	/**
	 * Sum of the recorded clean-file lengths of all entries, the figure checked against maxSize.
	 */
	private long size;

	private Writer journalWriter;

	/**
	 * Access order (third argument true): each get or put moves an entry to the end, so iteration
	 * starts at the least recently used one, which trimToSize evicts first.
	 */
	private final LinkedHashMap<String, DiskLruEntry> entries = new LinkedHashMap<String, DiskLruEntry>(0, 0.75f, true);

	/**
	 * Not kept in the journal, so it restarts at 0 with each open.
	 */
	private long nextSequenceNumber;

	private DiskCache(File directory, int appVersion, int valueCount, long maxSize) {
		this.directory = directory;
		this.journalFile = new File(directory, JOURNAL);
		this.appVersion = appVersion;
		this.valueCount = valueCount;
		this.maxSize = maxSize;
	}

	/**
	 * Opens the cache in directory, reading its journal; a journal of another app version or
	 * value count is thrown away with the cache's files.
	 */
	public static DiskCache open(File directory, int appVersion, int valueCount, long maxSize)
			throws IOException {
		DiskCache cache = new DiskCache(directory, appVersion, valueCount, maxSize);
		if (cache.journalFile.exists()) {
			// A journal that reads back is appended to; any IOException while reading wipes the
			// directory and a fresh cache is built.
			try {
				cache.readJournal();
				cache.journalWriter = new BufferedWriter(new OutputStreamWriter(
						new FileOutputStream(cache.journalFile, true), "UTF-8"));
				return cache;
			} catch (IOException e) {
				cache.delete();
			}
		}
		directory.mkdirs();
		// A new instance, since the failed one may hold half-replayed entries and size.
		cache = new DiskCache(directory, appVersion, valueCount, maxSize);
		cache.rebuildJournal();
		return cache;
	}

	private void readJournal() throws IOException {
		BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(journalFile), "UTF-8"));
		try {
			String header = MAGIC + " " + appVersion + " " + valueCount;
			if (!header.equals(reader.readLine())) {
				throw new IOException("unexpected journal header");
			}
			String line;
			while ((line = reader.readLine()) != null) {
				readJournalLine(line);
			}
		} finally {
			closeQuietly(reader);
		}
		// entries whose last edit never completed are dropped with their files
		for (Iterator<DiskLruEntry> i = entries.values().iterator(); i.hasNext();) {
			DiskLruEntry entry = i.next();
			// size counts only the entries that survive this pass.
			if (entry.currentEditor == null) {
				for (int t = 0; t < valueCount; t++) {
					size += entry.lengths[t];
				}
			} else {
				entry.currentEditor = null;
				for (int t = 0; t < valueCount; t++) {
					entry.getCleanFile(t).delete();
					entry.getDirtyFile(t).delete();
				}
				i.remove();
			}
		}
	}

	private void readJournalLine(String line) throws IOException {
		// Fields are split on single spaces with the key second, so a key cannot contain a space.
		String[] parts = line.split(" ");
		if (parts.length < 2) {
			throw new IOException("unexpected journal line: " + line);
		}
		String key = parts[1];
		if (parts[0].equals("REMOVE") && parts.length == 2) {
			entries.remove(key);
			return;
		}
		// Every non-REMOVE line creates the entry if needed, and this get also moves it to the
		// recent end, so replaying READ lines restores recency.
		DiskLruEntry entry = entries.get(key);
		if (entry == null) {
			entry = new DiskLruEntry(this, key);
			entries.put(key, entry);
		}
		// With valueCount 2, "CLEAN k 120 45" makes k readable with lengths 120 and 45.
		if (parts[0].equals("CLEAN") && parts.length == 2 + valueCount) {
			entry.readable = true;
			entry.currentEditor = null;
			String[] lengths = new String[valueCount];
			System.arraycopy(parts, 2, lengths, 0, valueCount);
			entry.setLengths(lengths);
		} else if (parts[0].equals("DIRTY") && parts.length == 2) {
			entry.currentEditor = new CacheEditor(entry);
		} else if (!(parts[0].equals("READ") && parts.length == 2)) {
			// Any other form throws, which makes open discard the whole cache.
			throw new IOException("unexpected journal line: " + line);
		}
	}

	/**
	 * Writes a journal holding only the current entries.
	 */
	private synchronized void rebuildJournal() throws IOException {
		if (journalWriter != null) {
			journalWriter.close();
		}
		// Written to a temporary file and renamed, so the old journal stays in place until the new
		// one is complete.
		File tmp = new File(directory, JOURNAL + ".tmp");
		Writer writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(tmp), "UTF-8"));
		writer.write(MAGIC + " " + appVersion + " " + valueCount + "\n");
		for (DiskLruEntry entry : entries.values()) {
			// Entries mid-edit go out as DIRTY, so the next open drops them.
			if (entry.currentEditor != null) {
				writer.write("DIRTY " + entry.key + "\n");
			} else {
				writer.write("CLEAN " + entry.key + entry.getLengthsString() + "\n");
			}
		}
		writer.close();
		if (!tmp.renameTo(journalFile)) {
			throw new IOException("cannot write " + journalFile);
		}
		journalWriter = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(journalFile, true), "UTF-8"));
	}

	/**
	 * A snapshot of the entry's values, or null when it is missing or not yet readable.
	 */
	public synchronized DiskLruSnapshot get(String key) throws IOException {
		DiskLruEntry entry = entries.get(key);
		if (entry == null || !entry.readable) {
			return null;
		}
		InputStream[] ins = new InputStream[valueCount];
		// All value files are opened before READ is logged; if one is missing, the ones already
		// opened are closed (null slots are skipped) and the entry counts as absent.
		try {
			for (int i = 0; i < valueCount; i++) {
				ins[i] = new FileInputStream(entry.getCleanFile(i));
			}
		} catch (FileNotFoundException e) {
			for (InputStream in : ins) {
				closeQuietly(in);
			}
			return null;
		}
		journalWriter.append("READ " + key + "\n");
		return new DiskLruSnapshot(this, key, entry.sequenceNumber, ins);
	}

	/**
	 * An editor for the entry, or null when another edit of it is in progress.
	 */
	public synchronized CacheEditor edit(String key) throws IOException {
		DiskLruEntry entry = entries.get(key);
		if (entry == null) {
			entry = new DiskLruEntry(this, key);
			entries.put(key, entry);
		} else if (entry.currentEditor != null) {
			return null;
		}
		CacheEditor editor = new CacheEditor(entry);
		entry.currentEditor = editor;
		journalWriter.write("DIRTY " + key + "\n");
		// Flushed at once, so after a crash the journal shows the edit as unfinished and
		// readJournal deletes its files.
		journalWriter.flush();
		return editor;
	}

	synchronized void completeEdit(CacheEditor editor, boolean success) throws IOException {
		DiskLruEntry entry = editor.entry;
		if (entry.currentEditor != editor) {
			throw new IllegalStateException();
		}
		if (success) {
			// An edit counts only if every value was written: with valueCount 2 and only file 0
			// written, the whole edit fails and the old clean files stay.
			for (int i = 0; i < valueCount; i++) {
				if (!entry.getDirtyFile(i).exists()) {
					success = false;
				}
			}
		}
		for (int i = 0; i < valueCount; i++) {
			File dirty = entry.getDirtyFile(i);
			if (success && dirty.exists()) {
				File clean = entry.getCleanFile(i);
				clean.delete();
				dirty.renameTo(clean);
				// Swaps the old length for the new in size: old 100, new 150 adds 50.
				size = size - entry.lengths[i] + clean.length();
				entry.lengths[i] = clean.length();
			} else {
				dirty.delete();
				success = false;
			}
		}
		entry.currentEditor = null;
		// On failure a readable entry keeps its old values and no line is written; only an entry
		// never committed is removed and logged as REMOVE.
		if (success) {
			entry.readable = true;
			// This number differs from the one held by any snapshot taken before this commit.
			entry.sequenceNumber = nextSequenceNumber++;
			journalWriter.write("CLEAN " + entry.key + entry.getLengthsString() + "\n");
		} else if (!entry.readable) {
			entries.remove(entry.key);
			journalWriter.write("REMOVE " + entry.key + "\n");
		}
		journalWriter.flush();
		trimToSize();
	}

	/**
	 * Drops the entry and its files; false when it is missing or being edited.
	 */
	public synchronized boolean remove(String key) throws IOException {
		DiskLruEntry entry = entries.get(key);
		// An entry under edit cannot be removed until its editor commits or aborts.
		if (entry == null || entry.currentEditor != null) {
			return false;
		}
		for (int i = 0; i < valueCount; i++) {
			entry.getCleanFile(i).delete();
			size -= entry.lengths[i];
			entry.lengths[i] = 0;
		}
		entries.remove(key);
		journalWriter.append("REMOVE " + key + "\n");
		return true;
	}

	/**
	 * Removes the least recently used entries until the cache fits in maxSize.
	 */
	private void trimToSize() throws IOException {
		while (size > maxSize) {
			Map.Entry<String, DiskLruEntry> eldest = entries.entrySet().iterator().next();
			// Stops when the eldest is being edited, so size can stay above maxSize until a later
			// trim; e.g. maxSize 1000, size 1200, eldest 300 bytes: one removal gives 900.
			if (!remove(eldest.getKey())) {
				break;
			}
		}
	}

	public synchronized void flush() throws IOException {
		trimToSize();
		journalWriter.flush();
	}

	public synchronized void close() throws IOException {
		if (journalWriter == null) {
			return;
		}
		// Iterates a copy because aborting the edit of a never-committed entry removes it from
		// entries.
		for (DiskLruEntry entry : new ArrayList<DiskLruEntry>(entries.values())) {
			if (entry.currentEditor != null) {
				completeEdit(entry.currentEditor, false);
			}
		}
		trimToSize();
		journalWriter.close();
		// null marks the cache closed, so a second close returns at once.
		journalWriter = null;
	}

	/**
	 * Closes the cache and deletes everything in its directory.
	 */
	public void delete() throws IOException {
		close();
		// Deletes only the files directly in the directory, not the directory itself.
		File[] files = directory.listFiles();
		if (files != null) {
			for (File file : files) {
				file.delete();
			}
		}
	}

	public static void closeQuietly(Closeable closeable) {
		if (closeable != null) {
			try {
				closeable.close();
			} catch (Exception e) {
			}
		}
	}
}
