package fme;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

// Apagar e copiar ficheiros e pastas (recursivamente)
class FileUtil
{
  static void delete(File f) throws IOException
  {
    // Children are deleted first, since a folder can only be deleted once it is empty. listFiles
    // returns null for a plain file.
    File[] filhos = f.listFiles();
    if (filhos != null) for (File c : filhos) delete(c);
    // A failure stops the walk, and whatever was already deleted stays gone.
    if (!f.delete()) throw new IOException("Não foi possível apagar " + f);
  }

  // copia um ficheiro ou uma pasta com todo o seu conteúdo
  static void copy(File from, File to) throws IOException
  {
    if (from.isDirectory())
    {
      // Copying into an existing folder merges the two, and files with the same name are
      // overwritten.
      to.mkdirs();
      for (String n : from.list()) copy(new File(from, n), new File(to, n));
    }
    else copyFile(from, to);
  }

  // copia só um ficheiro: falha se a origem não existe ou é uma pasta
  static void copyFile(File from, File to) throws IOException
  {
    // Both streams are closed even when the copy fails.
    try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to))
    {
      copy(in, out);
    }
  }

  static void copy(InputStream in, OutputStream out) throws IOException
  {
    // Data is read in chunks of 512 bytes, and the streams are left open for the caller to close.
    byte[] data = new byte[512];
    int readed = in.read(data, 0, 512);
    while (readed != -1)
    {
      out.write(data, 0, readed);
      readed = in.read(data, 0, 512);
    }
  }
}
