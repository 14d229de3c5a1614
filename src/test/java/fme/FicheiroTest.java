package fme;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.Vector;

import org.junit.Test;

public class FicheiroTest
{
  static File pasta() throws Exception
  {
    return XMLParser.pastaTemp();
  }

  static void escreve(File f, String s) throws Exception
  {
    f.getParentFile().mkdirs();
    Files.writeString(f.toPath(), s);
  }

  static String le(File f) throws Exception
  {
    return Files.readString(f.toPath());
  }

  @Test
  public void zipUnzipComSubpasta() throws Exception
  {
    File a = pasta(), b = pasta(), z = File.createTempFile("fmt", ".zip");
    escreve(new File(a, "x.xml"), "<x/>");
    escreve(new File(a, "sub/anexo.txt"), "anexo");
    new File(a, "vazia").mkdir();
    XMLParser.zip(a, z);
    XMLParser.unzip(z, b);
    assertEquals("<x/>", le(new File(b, "x.xml")));
    assertEquals("anexo", le(new File(b, "sub/anexo.txt")));
    assertTrue(new File(b, "vazia").isDirectory());
    FileUtil.delete(a);
    FileUtil.delete(b);
    z.delete();
  }

  @Test
  public void copiaEApagaPasta() throws Exception
  {
    File a = pasta(), b = new File(pasta(), "copia");
    escreve(new File(a, "um.xml"), "1");
    escreve(new File(a, "d/dois.txt"), "2");
    FileUtil.copy(a, b);
    assertEquals("1", le(new File(b, "um.xml")));
    assertEquals("2", le(new File(b, "d/dois.txt")));
    FileUtil.delete(a);
    FileUtil.delete(b.getParentFile());
    assertFalse(a.exists());
    assertFalse(b.exists());
    try
    {
      FileUtil.copyFile(a, b); // a origem já não existe
      fail();
    }
    catch (Exception e)
    {
    }
  }

  @Test
  public void checkOutCheckIn() throws Exception
  {
    File a = pasta();
    Vector<Candidat> arq = new Vector<Candidat>();
    for (String e : new String[] { "candidatura_1234567", "candidatura_7654321" })
    {
      arq.add(new Candidat(e, null));
      escreve(new File(a, e + ".xml"), "<AgroInd/>");
    }
    XMLParser.check_out(a, arq);
    Vector<Candidat> lido = new Vector<Candidat>();
    XMLParser.check_in(lido, a, null);
    assertEquals(2, lido.size());
    assertEquals("candidatura_1234567", lido.get(0).entrada);
    assertSame(lido.get(1), Candidat.find(lido, "candidatura_7654321"));
    FileUtil.delete(a);
  }

  @Test
  public void filtro()
  {
    OneFileFilter f = new OneFileFilter();
    assertTrue(f.accept(new File("a/cand.zip")));
    assertFalse(f.accept(new File("a/cand.txt")));
    assertTrue(f.accept(new File(System.getProperty("java.io.tmpdir"))));
    assertEquals("Candidaturas (*.zip)", f.getDescription());
  }

}
