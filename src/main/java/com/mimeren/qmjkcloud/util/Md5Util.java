/*
 * Returns the MD5 of a file's contents as a 32-character lowercase hex string, or null if the file
 * cannot be opened or read.
 */
package com.mimeren.qmjkcloud.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.security.DigestInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Util {

	public static String computeMd5(File file) {
		FileInputStream fs = null;
		MessageDigest md5 = null;
		byte[] md5bytes = null;

		try {
			fs = new FileInputStream(file);
			md5 = MessageDigest.getInstance("md5");
			DigestInputStream version = new DigestInputStream(fs, md5);
			byte[] b = new byte[4096];
			// The loop body is empty because DigestInputStream feeds every byte it reads into the
			// digest, so reading to the end is enough.
			while (version.read(b) > 0)
				;
			md5bytes = version.getMessageDigest().digest();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} finally {
			try {
				if (fs != null) {
					fs.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		if (md5bytes == null) {
			return null;
		}

		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < md5bytes.length; i++) {
			// Masking with 255 maps the signed byte to 0 to 255, and a single digit gets a leading
			// zero: -16 becomes f0 and 10 becomes 0a.
			String tmp = Integer.toHexString(md5bytes[i] & 255);
			if (tmp.length() < 2) {
				tmp = new StringBuilder(String.valueOf('0')).append(tmp)
						.toString();
			}
			sb.append(tmp);
		}

		return sb.toString();
	}

}
