package fme;

import java.io.File;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;

/**
 * Actualização do formulário (opção -update): substitui o jar em execução pela nova versão "<jar>_run.jar"
 */
class FormUpdater
{
  void replaceJar() throws Exception
  {
    String jar = URLDecoder.decode(fmeMain.class.getProtectionDomain().getCodeSource().getLocation().getPath(), "UTF-8");
    File run = new File(jar.replace(".jar", "_run.jar"));
    if (!jar.endsWith(".jar") || !run.exists())
      throw new Exception("Nova versão do formulário não encontrada: " + run);
    // cópia para um ficheiro temporário e troca atómica: o processo em curso mantém o jar que abriu
    Path dest = new File(jar).toPath();
    Path tmp = Files.createTempFile(dest.getParent(), "fme", ".tmp");
    Files.copy(run.toPath(), tmp, StandardCopyOption.REPLACE_EXISTING);
    Files.move(tmp, dest, StandardCopyOption.ATOMIC_MOVE);
  }
}
