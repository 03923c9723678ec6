/*
 * Exercises CutFileUtil by writing zero-filled files of whole kilobytes into a JUnit temporary
 * folder, cutting them, and comparing each part's parent folder, name and size in kilobytes
 * against an expected list.
 */
package com.SelraNo.LibFileHandle;

import static org.junit.Assert.assertEquals;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class CutFileUtilTest {
	@Rule
	public TemporaryFolder temp = new TemporaryFolder();

	private File write(File dir, String name, int kb) throws IOException {
		File file = new File(dir, name);
		FileOutputStream out = new FileOutputStream(file);
		out.write(new byte[kb * CutFileUtil.KB_LONG]);
		out.close();
		return file;
	}

	private static List<String> describe(List<File> parts) {
		List<String> found = new ArrayList<String>();
		for (File part : parts) {
			// Each entry reads as folder/name size, where size is the length divided by KB_LONG,
			// so a 4 KB part becomes data/1.txt 4.
			found.add(part.getParentFile().getName() + "/" + part.getName() + " " + part.length() / CutFileUtil.KB_LONG);
		}
		return found;
	}

	@Test
	public void cutFileMakesPartsOfTheGivenSizeAndCutsADirectorysFirstEntry() throws IOException {
		String out = new File(temp.getRoot(), "out").getPath();
		CutFileUtil cutter = new CutFileUtil(4, out);
		File file = write(temp.getRoot(), "data.txt", 10);
		// A 10 KB file cut into 4 KB parts gives 4 + 4 + 2, named 1.txt to 3.txt in a folder named
		// after the file without its extension.
		assertEquals(List.of("data/1.txt 4", "data/2.txt 4", "data/3.txt 2"), describe(cutter.cutFile(file.getPath())));

		File dir = temp.newFolder("in");
		write(dir, "log.bin", 3);
		assertEquals(List.of("log/1.bin 3"), describe(cutter.cutFile(dir.getPath())));

		File plain = write(temp.getRoot(), "notes", 2);
		// A name without an extension gives parts without one; 2 KB cut at 1 KB each makes two
		// parts.
		assertEquals(List.of("notes/1 1", "notes/2 1"), describe(new CutFileUtil(1, out).cutFile(plain.getPath())));
	}

	@Test
	public void defaultCutterMakesFiveKilobyteParts() throws IOException {
		CutFileUtil cutter = new CutFileUtil();
		cutter.setRePath(new File(temp.getRoot(), "parts").getPath());
		File file = write(temp.getRoot(), "data.txt", 12);
		assertEquals(List.of("data/1.txt 5", "data/2.txt 5", "data/3.txt 2"), describe(cutter.cutFile(file.getPath())));
	}
}
