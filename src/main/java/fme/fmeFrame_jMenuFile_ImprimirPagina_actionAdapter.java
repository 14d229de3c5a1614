/*
 * Before printing the current page, sets fmeFrame.Draf_image to decide whether the page prints as
 * a draft. If the form has been exported, the current data under //AgroInd is saved to the
 * single-entry temp file, and the text after "</Header>" is compared with fmeFrame.XML_Proj: equal
 * means the submitted application, otherwise a draft. A form never exported always prints as a
 * draft.
 */
package fme;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;

import javax.swing.JOptionPane;

/**
 * Imprimir só a página 
 */
class fmeFrame_jMenuFile_ImprimirPagina_actionAdapter implements ActionListener {
	fmeFrame adaptee;

	fmeFrame_jMenuFile_ImprimirPagina_actionAdapter(fmeFrame adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {

    if (!CBData.exportado.equals("0")) {
      String path = "//AgroInd";
      String nome = fmeMain.unica;

      String XML_Novo = null;
      // Needs the temp folder from fmeMain.create_TempFolder, because tempFile builds its path on
      // it.
      try (FileOutputStream out = new FileOutputStream(fmeMain.tempFile(nome + fmeMain.sufix))) {
        // The ISO-8859-1 round trip turns any character outside Latin-1 into '?', so the saved
        // text matches what the declared encoding can hold.
        XML_Novo = fmeMain.xmltag + new String(CBData.xml_parser.xmlSave(path).getBytes(Charset.forName("ISO-8859-1")), Charset.forName("ISO-8859-1"));
        out.write(XML_Novo.getBytes(fmeMain.xmlenc));
      } catch (IOException ie) {
        ie.printStackTrace();
        JOptionPane.showMessageDialog(null, "Erro '" + ie.getMessage() + "' ao imprimir.", "Impressão", JOptionPane.ERROR_MESSAGE);
        // A write failure aborts before the flag is set and before anything is printed.
        return;
      }
      XML_Novo = XML_Novo.replace("","");
      String[] XML_Novo_v = XML_Novo.split("</Header>");
      String[] XML_Proj_v = fmeFrame.XML_Proj.split("</Header>");
      // Only the part after the header is compared; both strings must contain "</Header>", or
      // index 1 is out of bounds.
      if (XML_Novo_v[1].trim().equals(XML_Proj_v[1].trim())) {
        JOptionPane.showMessageDialog(null, "Impressão da candidatura submetida.", "Impressão", JOptionPane.WARNING_MESSAGE);
        fmeFrame.Draf_image = false;
      } else {
        JOptionPane.showMessageDialog(null, "<html>Impressão DRAFT.<br/>Foram efetuadas alterações à candidatura submetida.</html>", "Impressão", JOptionPane.WARNING_MESSAGE);
        fmeFrame.Draf_image = true;
      }
    } else {
      JOptionPane.showMessageDialog(null, "Impressão DRAFT.", "Impressão", JOptionPane.WARNING_MESSAGE);
      fmeFrame.Draf_image = true;
    }
		//imprime página:
		adaptee.jMenuFile_ImprimirPagina_actionPerformed(e);
		
	}
}
