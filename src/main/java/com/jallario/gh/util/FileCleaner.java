/*
 * Recursively deletes the files and folders under a directory that were last modified before a
 * cutoff, and counts them.
 */
package com.jallario.gh.util;

import java.io.File;

public class FileCleaner {

	public int deleteOldFiles(File dir, long deleteBefore) {
		int deleteCount = 0;
		if(dir!=null && dir.isDirectory()){
			try {
				File[] files = dir.listFiles();
				for (File f : files) {
					if(f.isDirectory()){
						// Children go first, so an emptied folder can be deleted too; a non-empty
						// folder fails to delete and isn't counted.
						deleteCount += deleteOldFiles(f, deleteBefore);
					}
					if (f.lastModified() < deleteBefore) {
						if (f.delete()) {
							deleteCount ++;
						}
					}
				}
			} catch (Exception e) {
				// An exception ends this directory's scan, but the count reached so far is still
				// returned.
				e.printStackTrace();
			}
		}
		return deleteCount;
	}
	
}
