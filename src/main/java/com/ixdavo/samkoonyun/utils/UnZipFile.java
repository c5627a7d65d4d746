/*
 * Unpacks a zip archive into a folder one entry at a time. Each entry's resolved path is checked
 * against the canonical target folder, missing folders are created, and file data is copied in 8
 * KB chunks. The first failure throws IOException and leaves the entries already extracted in
 * place.
 */
package com.ixdavo.samkoonyun.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public final class UnZipFile {
  private UnZipFile() {
  }

  /**
   * Extracts every entry of zip into destDir, keeping the zip's folders and overwriting files
   * that are already there.
   */
  public static void unZipFiles(File zip, String destDir) throws IOException {
    try (ZipFile zipFile = new ZipFile(zip)) {
      Enumeration<? extends ZipEntry> entries = zipFile.entries();
      // The trailing separator stops a sibling such as /data/out2 from passing the prefix test for
      // /data/out.
      String base = new File(destDir).getCanonicalPath() + File.separator;
      while (entries.hasMoreElements()) {
        ZipEntry entry = entries.nextElement();
        File out = new File(destDir, entry.getName());
        // An entry named ../x resolves outside base and stops the whole extraction.
        if (!(out.getCanonicalPath() + File.separator).startsWith(base)) {
          throw new IOException("entry outside target folder: " + entry.getName());
        }
        if (entry.isDirectory()) {
          if (!out.isDirectory() && !out.mkdirs()) {
            throw new IOException("cannot create " + out);
          }
          continue;
        }
        File parent = out.getParentFile();
        // Parents are created here as well, because an archive may list a file without listing its
        // folder first.
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
          throw new IOException("cannot create " + parent);
        }
        try (InputStream is = zipFile.getInputStream(entry); OutputStream os = new FileOutputStream(out)) {
          byte[] buf = new byte[8192];
          int len;
          while ((len = is.read(buf)) != -1) {
            os.write(buf, 0, len);
          }
        }
      }
    }
  }
}
