/*
 * Starts the form and holds the state that the rest of the program shares through static fields.
 * main reads the command-line flags; the constructor then optionally cleans files and replaces the
 * jar, builds the frame, tables and data, optionally reports the update to a remote service, sizes
 * and centres the window, and finally creates the temp folder and checks desktop support. The file
 * helpers resolve names inside TempFolder, so they work only after create_TempFolder has
 * succeeded. nova_entrada and create_TempFolder both depend on whether CBData.Grupo has started.
 */
package fme;

import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.filechooser.FileSystemView;

/**
 * Leitura dos parâmetros de entrada e configuração
 * Gestão dos ficheiros de trabalho
 */
public class fmeMain {
  /**
   * When this is null at startup the program loads CBData_Noconfig instead of CBData.
   */
  static String Config = null;
  static fmeFrame frame;
  /**
   * List of Candidat entries; create_TempFolder rebuilds it, with one entry for unica in single
   * mode and none in group mode.
   */
  static Vector arquivo = null;
  static String entrada = null;
  static int n_grupo = -1;
  static java.io.File DocDir = FileSystemView.getFileSystemView().getHomeDirectory();
  static java.awt.Desktop desktop = null;
  static boolean canOpen = false;

  /**
   * The same name is used in the XML declaration and when encoding bytes, so the declared and the
   * actual encoding agree.
   */
  static final String xmlenc = "ISO-8859-1";
  static final String xmltag = "<?xml version='1.0' encoding='" + xmlenc + "'?>\n";
  static final String prefix = "candidatura_";
  static final String sufix = ".xml";
  static final String lista = "lista_de_candidaturas";
  static final String unica = "candidatura_isolada";
  /**
   * Stays null until create_TempFolder succeeds; tempFile dereferences it.
   */
  static java.io.File TempFolder = null;
  static java.io.File LastFile = null;
  static java.io.File GeoDir = FileSystemView.getFileSystemView().getHomeDirectory();
  static String componente = null;

  public fmeMain(boolean update, boolean clean, boolean showmsg) {
    if (clean) {
      try {
        // The running jar's location is URL-decoded so escapes such as %20 become real characters,
        // then ".jar" is swapped for "_run.jar", e.g. form.jar becomes form_run.jar.
        File run = new File(URLDecoder.decode(getClass().getProtectionDomain().getCodeSource().getLocation().getPath(), "UTF-8").replace(".jar", "_run.jar"));
        if (run.exists()) run.delete();
        File form = new File("form.zip");
        if (form.exists()) form.delete();
        File data = new File("./data");
        // list() gives null when ./data is missing; the resulting exception is caught below and
        // only printed.
        String[] files = data.list();
        for (int i = 0; i != files.length; i++) {
          new File("./data/" + files[i]).delete();
        }
        // The directory is removed only after its files, since File.delete does not remove a
        // non-empty directory.
        data.delete();
      } catch (Exception exc) {
        exc.printStackTrace();
      }
    }
    if (update) {
      System.out.println("Updating...");
      try {
    	  FormUpdater updater = new FormUpdater();
    	  updater.replaceJar();
      } catch (Exception ex) {
    	  // A failed update is reported and startup goes on with the jar already running.
    	  JOptionPane.showMessageDialog(null, "Não foi possível actualizar o formulário para a versão 6.01 de 2014-11-07. Por favor dirija-se ao site www.candidaturas.example e descarregue a nova versão do formulário.");
    	  ex.printStackTrace();
      }
         
    }
    frame = new fmeFrame(new String[]{"cfg-florestas.xml", "fme-florestas.xml"});
    new CTabelas();
    if(Config==null){
    	new CBData_Noconfig();
    } else {
    	// The component name is copied out before clear() runs on the new data object.
    	CBData cbdata = new CBData();
    	componente = cbdata.componente;
    	cbdata.clear();
    }
    
    if(showmsg){
    	JOptionPane.showMessageDialog(null, "O formulário foi actualizado para a versão 6.01 de 2014-11-07", "Sucesso", JOptionPane.INFORMATION_MESSAGE);
    	try {
    		// The version text has its spaces turned into %20 to fit the URL path; the reply is
    		// only logged.
    		System.out.println("Calling http://portal.candidaturas.example/validacoes/formDownloadIncrement/"+CBData.aviso+"/"+"6.01 de 2014-11-07".replace(" ","%20"));

			URL url = new URL("http://portal.candidaturas.example/validacoes/formDownloadIncrement/"+CBData.aviso+"/"+"6.01 de 2014-11-07".replace(" ","%20"));
			
			BufferedInputStream in = null;
			StringBuffer response = null;
			in = new BufferedInputStream(url.openStream());
	  		ByteArrayOutputStream baos=new ByteArrayOutputStream();
	
	  		byte[] data=new byte[512];
	  		int readed=in.read(data, 0, 512);
	
	  		while(readed!=-1){
	  			baos.write(data, 0, readed);
	  			readed=in.read(data, 0, 512);
	  		}
	  		// new String without a charset decodes with the platform default.
	  		response = new StringBuffer(new String(baos.toByteArray()));
	  		in.close();
			baos.close();
			System.out.println("Response: "+response);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
    }
    
    frame.select_page(0);
    frame.validate();
    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    Dimension frameSize = frame.getSize();
    //para poder aparecer os botoes para baixo:
    if (frameSize.height > screenSize.height)
      frameSize.height = screenSize.height;
    // With both dimensions clamped, centring never gives a negative position; a 1024x900 frame on
    // a 1366x768 screen becomes 1024x768 at (171, 0).
    if (frameSize.width > screenSize.width)
      frameSize.width = screenSize.width;
    frame.setSize(frameSize);
    frame.setLocation((screenSize.width - frameSize.width) / 2, (screenSize.height - frameSize.height) / 2);
    frame.setVisible(true);

    // Runs only after the window is shown, so no temp file can be used during the startup above.
    create_TempFolder();
    
    if (Desktop.isDesktopSupported()) {
      desktop = Desktop.getDesktop();
      // canOpen stays false when Desktop itself or its OPEN action is not supported.
      canOpen = desktop.isSupported(Desktop.Action.OPEN);
    }
            
  }

  /**
   * Sends the promoter's NIF, the aviso and the current timestamp to the validation service and
   * reacts to the reply: "0" warns of an existing submission, and a reply containing "ano" warns
   * and copies the text after the first ':' into ano_candidatura when it differs, e.g. "ano:X"
   * stores "X". Any failure is only printed.
   */
  public static void validaCand(){
	  try {
		  
		  URL url = null;
		  SimpleDateFormat formatter = new SimpleDateFormat("yyyy.MM.dd-HH:mm:ss");
          Date currTime = new Date();
          String dataCurr = formatter.format(currTime);   

          System.out.println("Calling https://portal.candidaturas.example/validacoes/validaSubmissaoCandidatura/"+CBData.Promotor.getByName("nif").v+"/"+CBData.aviso+"/"+dataCurr);

			url = new URL("https://portal.candidaturas.example/validacoes/validaSubmissaoCandidatura/"+CBData.Promotor.getByName("nif").v+"/"+CBData.aviso+"/"+dataCurr);
			
			BufferedInputStream in = null;
			StringBuffer response = null;
			in = new BufferedInputStream(url.openStream());
	  		ByteArrayOutputStream baos=new ByteArrayOutputStream();
	
	  		byte[] data=new byte[512];
	  		int readed=in.read(data, 0, 512);
	
	  		while(readed!=-1){
	  			baos.write(data, 0, readed);
	  			readed=in.read(data, 0, 512);
	  		}
	  		response = new StringBuffer(new String(baos.toByteArray()));
	  		in.close();
	  		
	  		if (response.toString().equalsIgnoreCase("0"))
	  			  JOptionPane.showMessageDialog(null, "<html>Já existe uma candidatura submetida para este aviso e para este NIF.<br> Se pretender efectuar uma substituição da candidatura existente deve proceder primeiro à desistência da mesma e posteriormente submeter a nova.<br> Caso contrário as candidaturas poderão ser consideradas duplicadas e serão anuladas.</html>", "Submissão de mais do que uma candidatura", JOptionPane.WARNING_MESSAGE);
	  		
	  		if (response.toString().contains("ano")){
	  			JOptionPane.showMessageDialog(null, "<html>Ano de Candidatura incorrecto na página 2, verifique as definições da data do seu sistema.</html>", "Ano de Candidatura incorrecto", JOptionPane.WARNING_MESSAGE);
	  			// A reply containing "ano" but no ':' throws here and ends in the catch below.
	  			String ano = response.toString().split(":")[1];
	  			if (!CBData.DadosGerais.getByName("ano_candidatura").v.equalsIgnoreCase(ano)) CBData.DadosGerais.getByName("ano_candidatura").setStringValue(ano);
	  		}
			baos.close();
			System.out.println("Response: "+response);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
  }
  
  public static void main(String[] args) {
    //caso arqs=0 não são considerados os argumentos
    boolean cleanup = false;
    if ((args.length > 0) && (args[0].equals("-cleanup")))
      cleanup = true;
    boolean showmsg = false;
    if ((args.length > 1) && (args[1].equals("-showmsg")))
    	showmsg = true;
    
    fmeMain app = null;
    if ((args.length > 0) && (args[0].equals("-update")))
      app = new fmeMain(true, cleanup, showmsg);
    else
      app = new fmeMain(false, cleanup, showmsg);
  }

  public static void configure(String cfgfilename) {
    frame.mount_new_config(cfgfilename);
  }

  public static void reconfig(String params, String config) {
    if (CBData.Grupo.started) {
      frame.reconfig(new String[]{"cfg-grupo.xml", params, config});
    }
    else {
      frame.reconfig(new String[]{params, config});
    }
    if (!CBData.reading_xml) frame.select_page("Params");
  }

  /**
   * Single mode always reuses unica. In group mode nd is 19 - 12 = 7, so z is 10^7 and names carry
   * exactly seven digits; the loop repeats while t is below 10^6 or the name is already an entry.
   * Starting from t=5, (5 + 987654321) % 10^7 gives 7654326, i.e. "candidatura_7654326".
   */
  public static String nova_entrada() {
    if (!CBData.Grupo.started)
      return unica;

    int nd = unica.length() - prefix.length();
    long z = (long) Math.pow(10.0, nd);
    long t = new Date().getTime();
    String v;

    //Numero aleatorio baseado no tempo:
    do {
      t = (t + 987654321) % z;
      v = prefix + t;
    } while (((t < z / 10) || (CBData.Grupo.exists("entrada", v))));
    return v;
  }

  /**
   * A missing file is skipped; deletion errors are printed, not thrown.
   */
  public static void delete(File file) {
    try {
      if (file.exists()) {
        FileUtil.delete(file);
      }
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  public static void copy(File from, File to) {
    try {
      if (from.exists()) {
        FileUtil.copy(from, to);
      }
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Only joins the name onto the temp folder path; it creates nothing.
   */
  public static java.io.File tempFile(String path) {
    return new java.io.File(TempFolder.getAbsolutePath() + File.separator + path);
  }

  public static void delete(String path) {
    delete(tempFile(path));
  }

  public static void copy(String source, String target) {
    copy(tempFile(source), tempFile(target));
  }

  public static void delete_TempFolder() {
    // TempFolder is reset to null even if the delete failed.
    if (TempFolder != null) delete(TempFolder);
    TempFolder = null;
  }

  public static void create_TempFolder() {
    try {
      delete_TempFolder();
      // createTempFile reserves a unique name, which is then deleted and recreated as a directory;
      // failing either step leaves TempFolder null.
      File tf = File.createTempFile("fme", "");
      if (!tf.delete()) throw new IOException();
      if (!tf.mkdir()) throw new IOException();
      TempFolder = tf;
    }
    catch (Exception e) {
      e.printStackTrace();
    }
    finally {
    	// Runs even when folder creation failed, so the entry list and current entry always match
    	// the current mode.
    	arquivo = new Vector();
        if (CBData.Grupo.started) {
          entrada = null;
        } else {
          arquivo.addElement(new Candidat(unica, null));
          entrada = unica;
        }
    }
    
  }

}
