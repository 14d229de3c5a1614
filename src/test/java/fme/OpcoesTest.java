/*
 * Tests the -update and -cleanup startup options in a separate JVM. The form runs from a jar built
 * out of target/classes, inside a temp folder that is both the working directory and
 * java.io.tmpdir. Dialogos is the main class, so modal dialogs get closed and their texts go to an
 * output file. Each test polls for its outcome for about 30 seconds and then destroys the process.
 */
package fme;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

// Opções de arranque (-update, -cleanup): o formulário corre de um jar, noutro processo, com a pasta do jar como pasta de trabalho
public class OpcoesTest
{
  static File pasta, jar;

  @BeforeClass
  public static void jar() throws Exception
  {
    pasta = Files.createTempDirectory("fmejar").toFile();
    jar = new File(pasta, "x.jar");
    // Needs the compiled classes; Dialogos itself comes from target/test-classes on the classpath.
    XMLParser.zip(new File("target/classes"), jar);
  }

  @AfterClass
  public static void apagar() throws Exception
  {
    FileUtil.delete(pasta);
  }

  // fmeMain.main(opcoes), com os diálogos fechados e os seus textos na saída
  static Process arrancar(File saida, String... opcoes) throws Exception
  {
    // Both stdout encoding properties are set so the printed Portuguese text matches when read
    // back as UTF-8.
    List<String> cmd = new ArrayList<String>(Arrays.asList(System.getProperty("java.home") + "/bin/java",
        "-Djava.io.tmpdir=" + pasta, "-Dsun.stdout.encoding=UTF-8", "-Dstdout.encoding=UTF-8",
        "-cp", jar + File.pathSeparator + new File("target/test-classes").getAbsolutePath(), "fme.Dialogos"));
    cmd.addAll(Arrays.asList(opcoes));
    return new ProcessBuilder(cmd).directory(pasta).redirectErrorStream(true).redirectOutput(saida).start();
  }

  @Test
  public void actualizarSemNovaVersaoAvisaENaoMexeNoJar() throws Exception
  {
    // Kept to prove that -update left the jar byte-for-byte unchanged.
    byte[] antes = Files.readAllBytes(jar.toPath());
    File saida = new File(pasta, "update.txt");
    Process p = arrancar(saida, "-update");
    String s = "";
    try
    {
      for (int i = 0; i < 300 && !s.contains("Não foi possível actualizar o formulário"); i++)
      {
        Thread.sleep(100);
        s = new String(Files.readAllBytes(saida.toPath()), "UTF-8");
      }
    }
    finally
    {
      // The form keeps running after the message, so it is always killed here.
      p.destroy();
      p.waitFor();
    }
    assertTrue(s, s.contains("Não foi possível actualizar o formulário"));
    assertArrayEquals(antes, Files.readAllBytes(jar.toPath()));
  }

  @Test
  public void limpezaApagaVersaoNovaFormEDados() throws Exception
  {
    // Files that -cleanup is expected to remove, created empty in the jar's folder.
    File run = new File(pasta, "x_run.jar"), form = new File(pasta, "form.zip"), data = new File(pasta, "data");
    data.mkdir();
    for (File f : new File[] { run, form, new File(data, "a.xml") }) f.createNewFile();
    Process p = arrancar(new File(pasta, "cleanup.txt"), "-cleanup");
    try
    {
      for (int i = 0; i < 300 && (run.exists() || form.exists() || data.exists()); i++) Thread.sleep(100);
    }
    finally
    {
      p.destroy();
      p.waitFor();
    }
    assertFalse(run.exists());
    assertFalse(form.exists());
    assertFalse(data.exists());
    assertTrue(jar.exists());
  }
}
