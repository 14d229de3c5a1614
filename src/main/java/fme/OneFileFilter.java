package fme;

import java.io.File;

import javax.swing.filechooser.FileFilter;

// Filtro dos diálogos de ficheiros: pastas e candidaturas gravadas/exportadas
class OneFileFilter extends FileFilter
{
  @Override
  public boolean accept(File f)
  {
    String n = f.getName();
    // Directories are accepted so the user can move between folders; files with either extension
    // are listed.
    return f.isDirectory() || n.endsWith("." + CBData.isolada) || n.endsWith("." + CBData.extensao);
  }

  @Override
  public String getDescription()
  {
    return "Candidaturas (*.zip)";
  }
}
