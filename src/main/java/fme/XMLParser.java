/*
 * Saves and loads applications as XML and packs them into a zip. The constructor registers the
 * root and each non-null section handler by tag. xmlSave writes them in that order, and parse with
 * drive routes SAX events to the handler whose tag names the element just under the root. gravar
 * copies each application's XML and subfolder into a fresh temp folder, writes the list file and
 * zips the folder. abrir unzips into a temp folder, reads the list, moves each listed application
 * into the working folder and, when the Grupo is not started, loads the single application into
 * memory.
 */
package fme;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import javax.swing.JOptionPane;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.helpers.DefaultHandler;

// Gravação e leitura das candidaturas em XML, e do ficheiro (zip) que as junta
class XMLParser
{
  /**
   * Read back only in loadFromTemp, from the application's own subfolder, and only when exportado
   * is not "0".
   */
  static final String SUBMETIDA = "submetida.xml"; // XML enviado, na pasta <entrada>/

  CBData root;
  /**
   * Kept in registration order, which is the order xmlSave writes the sections in.
   */
  Vector<XMLDataHandler> handlers = new Vector<XMLDataHandler>();
  /**
   * A LinkedHashMap, so printPaths lists Header first and then the sections in registration order.
   */
  Map<String, XMLDataHandler> porTag = new LinkedHashMap<String, XMLDataHandler>();

  XMLParser(CBData root)
  {
    this.root = root;
    // o Grupo não faz parte da candidatura: grava-se na lista
    XMLDataHandler[] hs = { CBData.Params, CBData.DescObj, CBData.DescConfor, CBData.DescInd, CBData.Eleg,
        CBData.ElegProm, CBData.ElegProj, CBData.Operacao, CBData.elab, CBData.preds, CBData.LocalInter,
        CBData.controlos, CBData.Podas, CBData.OCE, CBData.DadosGerais, CBData.Promotor, CBData.RegimeIva,
        CBData.FinancIndR, CBData.FinancInd, CBData.Doc3 };
    // Elements named Header directly under the root are routed to root itself, next to the section
    // handlers.
    porTag.put("Header", root);
    // Null handlers are skipped, so those sections are neither saved nor read; a repeated tag
    // replaces the earlier entry in porTag but stays twice in handlers.
    for (XMLDataHandler h : hs)
      if (h != null)
      {
        handlers.add(h);
        porTag.put(h.tag, h);
      }
  }

  // XML da candidatura em memória (sem o prólogo <?xml ...?>)
  String xmlSave(String path) throws IOException
  {
    // Gives root.xmlPrint() inside the root element, then one element per handler, e.g.
    // <R>…<Params>…</Params>\n…</R>\n for a root tagged R.
    StringBuilder xml = new StringBuilder("<" + root.tag + ">" + root.xmlPrint());
    for (XMLDataHandler h : handlers)
      xml.append("<" + h.tag + ">" + h.xmlPrint() + "</" + h.tag + ">\n");
    return xml.append("</" + root.tag + ">\n").toString();
  }

  void printPaths()
  {
    // Prints one path per registered tag, in the same form parse builds, e.g. "//R/Params".
    for (String t : porTag.keySet()) System.out.println("//" + root.tag + "/" + t);
  }

  // lê TempFolder/<entrada>.xml para os registos e tabelas
  void loadFromTemp(String entrada)
  {
    try
    {
      // Uses porTag, so only registered tags directly under the root are read; any other subtree
      // is ignored.
      parse(fmeMain.tempFile(entrada + fmeMain.sufix), porTag);
      // indexOf <= 0 covers both a saved page that is not mounted (-1) and index 0; either way the
      // page at index 1 is used instead.
      if (CBData.Grupo.started && fmeFrame.Paginas.indexOf(CBData.pagina) <= 0) // a lista não é página da candidatura
        CBData.pagina = fmeFrame.Paginas.lista.elementAt(1).tag;
      File sub = fmeMain.tempFile(entrada + File.separator + SUBMETIDA);
      // XML_Proj keeps its previous value when exportado is "0" or the file is missing.
      if (!CBData.exportado.equals("0") && sub.exists()) fmeFrame.XML_Proj = ler(sub);
    }
    catch (Exception e)
    {
      // Errors are shown here rather than thrown, so abrir still goes on to CBData.after_open
      // after a failed read.
      e.printStackTrace();
      JOptionPane.showMessageDialog(null, "Erro '" + e.getMessage() + "' ao ler a candidatura.");
    }
  }

  // Percorre o XML: o elemento logo abaixo da raiz escolhe o handler (pela tag);
  // esse e os de baixo recebem xmlBegin/xmlEnd com o caminho completo
  // (ex.: "//AgroInd/ElegProm/Reg") e as folhas de texto também xmlValue.
  static void parse(File f, Map<String, XMLDataHandler> hs) throws Exception
  {
    // try-with-resources closes the stream even when parsing throws.
    try (InputStream in = new FileInputStream(f))
    {
      InputSource src = new InputSource(in);
      // Forces the charset that ler and escrever also use, in place of the one the XML declaration
      // names.
      src.setEncoding(fmeMain.xmlenc);
      SAXParserFactory spf = SAXParserFactory.newInstance();
      // Any DOCTYPE in the file makes the parse throw, and setFeature itself throws if the parser
      // does not know the feature.
      spf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true); // sem entidades externas
      spf.newSAXParser().parse(src, drive(hs));
    }
  }

  /**
   * Each call returns a new handler with its own path, depth and text state, so separate parses
   * share nothing.
   */
  static DefaultHandler drive(final Map<String, XMLDataHandler> hs)
  {
    return new DefaultHandler()
    {
      // Starts as "/" so the root element gives "//R", and a section below it gives "//R/Params".
      String path = "/";
      int nivel = 0;
      XMLDataHandler h;
      StringBuilder texto;
      boolean folha;

      @Override
      public void startElement(String uri, String ln, String q, Attributes a)
      {
        path += "/" + q;
        // The handler is chosen only at depth 2 and inherited by every deeper element; an unknown
        // tag gives null, so that whole subtree is skipped.
        if (++nivel == 2) h = hs.get(q);
        if (h != null) h.xmlBegin(path);
        // Each start resets the text buffer and marks the element as a leaf; the end of a child
        // sets folha back to false, so the parent is not reported as a leaf.
        texto = new StringBuilder();
        folha = true;
      }

      @Override
      public void characters(char[] c, int ini, int n)
      {
        // texto is null between a closing tag and the next opening tag, so text there is dropped.
        if (texto != null) texto.append(c, ini, n);
      }

      @Override
      public void endElement(String uri, String ln, String q)
      {
        // Only leaves below depth 2 get xmlValue, with path still ending in their own name;
        // section elements never get one.
        if (h != null && folha && nivel > 2) h.xmlValue(path, q, texto.toString());
        if (h != null) h.xmlEnd(path);
        // Post-decrement compares the depth before leaving, so the handler is cleared only after
        // the depth-2 element's own xmlEnd.
        if (nivel-- == 2) h = null;
        // Drops "/" plus the element's name, e.g. "//R/Params/Reg" goes back to "//R/Params".
        path = path.substring(0, path.length() - q.length() - 1);
        folha = false;
        texto = null;
      }
    };
  }

  static String ler(File f) throws IOException
  {
    // Reads the whole file into memory, then decodes it in one go with the XML charset.
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    try (InputStream in = new FileInputStream(f))
    {
      FileUtil.copy(in, out);
    }
    return new String(out.toByteArray(), fmeMain.xmlenc);
  }

  static void escrever(File f, String s) throws IOException
  {
    // Files.write creates the file or truncates an existing one.
    Files.write(f.toPath(), s.getBytes(fmeMain.xmlenc));
  }

  static File pastaTemp() throws IOException
  {
    // createTempFile reserves a unique name; deleting that file and creating a directory with the
    // same name turns it into a folder, and failure at either step throws.
    File temp = File.createTempFile("fmt", "");
    if (!temp.delete() || !temp.mkdir()) throw new IOException("Não foi possível criar " + temp);
    return temp;
  }

  //// zip: o conteúdo da pasta, com nomes relativos
  static void zip(File folder, File target) throws IOException
  {
    try (ZipOutputStream z = new ZipOutputStream(new FileOutputStream(target)))
    {
      zip(z, folder, "");
    }
  }

  static void zip(ZipOutputStream z, File pasta, String prefixo) throws IOException
  {
    // pasta must be a readable directory, since listFiles is iterated directly.
    for (File f : pasta.listFiles())
    {
      // Directories get a trailing "/" so that ZipEntry.isDirectory is true when reading back; a
      // file b.xml inside a is stored as "a/b.xml".
      String nome = prefixo + f.getName() + (f.isDirectory() ? "/" : "");
      z.putNextEntry(new ZipEntry(nome));
      if (!f.isDirectory()) Files.copy(f.toPath(), z);
      z.closeEntry();
      // The directory's own entry carries no data; its contents follow it, with its name as their
      // prefix.
      if (f.isDirectory()) zip(z, f, nome);
    }
  }

  static void unzip(File zip, File folder) throws IOException
  {
    try (ZipFile z = new ZipFile(zip))
    {
      for (Enumeration<? extends ZipEntry> e = z.entries(); e.hasMoreElements();)
      {
        ZipEntry en = e.nextElement();
        File f = new File(folder, en.getName());
        // Any entry whose canonical path falls outside the target folder, such as "../x" or one
        // naming the folder itself, stops the whole unzip.
        if (!f.getCanonicalPath().startsWith(folder.getCanonicalPath() + File.separator))
          throw new IOException("Entrada inválida no ficheiro: " + en.getName());
        if (en.isDirectory()) f.mkdirs();
        else
        {
          // Parent folders are created here because a file entry may come without, or before, its
          // directory entry.
          f.getParentFile().mkdirs();
          try (InputStream in = z.getInputStream(en); OutputStream out = new FileOutputStream(f))
          {
            FileUtil.copy(in, out);
          }
        }
      }
    }
  }

  //// lista das candidaturas (lista_de_candidaturas.xml)
  static void check_out(File folder, Vector arquivo) throws IOException
  {
    // Used when the Grupo rows must not go into the list.
    check_out(folder, arquivo, false);
  }

  // com_grupo: gravação do formulário inteiro, a lista leva também as linhas do Grupo
  static void check_out(File folder, Vector arquivo, boolean com_grupo) throws IOException
  {
    String xml = fmeMain.xmltag + "<Lista>\n<Candidaturas>\n";
    for (Object o : arquivo)
    {
      // candidatura exportada isolada: está na pasta como candidatura_isolada.xml
      Candidat c = (Candidat) o;
      // A null element, or one whose XML is not in the folder, is written as fmeMain.unica; e.g.
      // entrada "A" with no A XML file gives an entrada element holding unica.
      boolean existe = c != null && new File(folder, c.entrada + fmeMain.sufix).exists();
      xml += _lib.xml_encode("entrada", existe ? c.entrada : fmeMain.unica);
    }
    xml += "</Candidaturas>\n";
    // The Grupo element is written only when asked for and the Grupo is started.
    if (com_grupo && CBData.Grupo.started) xml += "<Grupo>" + CBData.Grupo.xmlPrint() + "</Grupo>\n";
    escrever(new File(folder, fmeMain.lista + fmeMain.sufix), xml + "</Lista>\n");
  }

  // junta ao arquivo as candidaturas da pasta (names == null: as da lista)
  static void check_in(Vector arquivo, File folder, String[] names) throws Exception
  {
    // With no names given, the list file's Candidaturas section is parsed and every entrada leaf
    // under it is collected in file order.
    if (names == null)
    {
      final Vector<String> v = new Vector<String>();
      parse(new File(folder, fmeMain.lista + fmeMain.sufix), mapa("Candidaturas", new XMLDataHandler()
      {
        @Override
        public void xmlValue(String path, String tag, String val)
        {
          v.add(val);
        }
      }));
      names = v.toArray(new String[0]);
    }
    // Only names whose XML exists in the folder are added; repeated names are added again.
    for (String n : names)
      if (new File(folder, n + fmeMain.sufix).exists()) arquivo.addElement(new Candidat(n, null));
  }

  static Map<String, XMLDataHandler> mapa(String tag, XMLDataHandler h)
  {
    // Wraps one handler in the map form parse expects, so only that tag's subtree is read.
    Map<String, XMLDataHandler> m = new HashMap<String, XMLDataHandler>();
    m.put(tag, h);
    return m;
  }

  //// Ficheiro > Gravar: todas as candidaturas num zip
  static void gravar(File target) throws Exception
  {
    // The temp folder is deleted in the finally block whether or not the zip is written.
    File temp = pastaTemp();
    try
    {
      Vector<Candidat> cands = new Vector<Candidat>();
      if (CBData.Grupo.started)
      {
        // Rows with an empty entrada are skipped; a row whose XML is not in the working folder is
        // still listed, and check_out then writes it as unica.
        for (int i = 0; i < CBData.Grupo.dados.size(); i++)
        {
          String e = CBData.Grupo.getColValue("entrada", i);
          if (e.equals("")) continue;
          cands.add(new Candidat(e, null));
          File xml = fmeMain.tempFile(e + fmeMain.sufix);
          if (xml.exists()) FileUtil.copy(xml, new File(temp, e + fmeMain.sufix));
        }
      }
      else
      {
        // a partir da memória
        cands.add(new Candidat(fmeMain.unica, null));
        // The single application is serialized from memory, not copied from the working folder.
        escrever(new File(temp, fmeMain.unica + fmeMain.sufix), fmeMain.xmltag + CBData.xml_parser.xmlSave("//AgroInd"));
      }
      for (Candidat c : cands)
      {
        File pasta = fmeMain.tempFile(c.entrada);
        // Each application's subfolder in the working folder is copied only if it exists.
        if (pasta.exists()) FileUtil.copy(pasta, new File(temp, c.entrada));
      }
      // Writes the list with the Grupo rows, so the zip carries them too.
      check_out(temp, cands, true);
      zip(temp, target);
    }
    finally
    {
      FileUtil.delete(temp);
    }
  }

  //// Ficheiro > Abrir (o chamador já limpou os dados e criou a pasta de trabalho nova)
  static void abrir(File source) throws Exception
  {
    File temp = pastaTemp();
    try
    {
      unzip(source, temp);
      // Cleared before check_in so the arquivo holds only what this file contains.
      fmeMain.arquivo.clear(); // o arquivo passa a ser o do ficheiro
      File lista = new File(temp, fmeMain.lista + fmeMain.sufix);
      // The Grupo rows are read from the list's Grupo element, between before_open and after_open.
      if (CBData.Grupo.started && lista.exists())
      {
        CBData.before_open();
        parse(lista, mapa(CBData.Grupo.tag, CBData.Grupo));
        CBData.after_open();
      }
      // Without a list file, only the unica name is looked for.
      check_in(fmeMain.arquivo, temp, lista.exists() ? null : new String[] { fmeMain.unica });
      for (Object o : fmeMain.arquivo)
      {
        String e = ((Candidat) o).entrada;
        // check_in already kept only names whose XML exists; the move throws if the target already
        // exists, which the fresh working folder avoids.
        Files.move(new File(temp, e + fmeMain.sufix).toPath(), fmeMain.tempFile(e + fmeMain.sufix).toPath());
        File pasta = new File(temp, e);
        if (pasta.exists()) Files.move(pasta.toPath(), fmeMain.tempFile(e).toPath());
      }
      // Only without the Grupo is an application loaded into memory here.
      if (!CBData.Grupo.started)
      {
        CBData.before_open();
        CBData.clearCand();
        CBData.xml_parser.loadFromTemp(fmeMain.unica);
        CBData.after_open();
      }
    }
    finally
    {
      FileUtil.delete(temp);
    }
  }
}
