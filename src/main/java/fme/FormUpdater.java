package fme;

import java.io.File;
import java.net.URLDecoder;

/**
 * Actualização do formulário (opção -update): copia a nova versão "<jar>_run.jar" por cima do jar
 */
class FormUpdater
{
  void replaceJar() throws Exception
  {
    // The code-source location is URL-encoded, so it is decoded before any file names are built
    // from it.
    String jar = URLDecoder.decode(fmeMain.class.getProtectionDomain().getCodeSource().getLocation().getPath(), "UTF-8");
    File run = new File(jar.replace(".jar", "_run.jar"));
    // Without a ".jar" suffix, replace() leaves the name unchanged, so run would be the running
    // jar itself.
    if (!jar.endsWith(".jar") || !run.exists())
      throw new Exception("Nova versão do formulário não encontrada: " + run);
    new File(jar).delete(); // o processo em curso continua a ler o jar que abriu
    FileUtil.copyFile(run, new File(jar));
  }
}
