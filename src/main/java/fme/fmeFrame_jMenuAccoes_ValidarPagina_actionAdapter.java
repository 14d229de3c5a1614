/*
 * Menu listener that prints the parser's paths, runs the frame's validation of the current page,
 * and shows a "no errors" message only when that call returns "-".
 */
package fme;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

/**
 * Valida a página actual
 */
class fmeFrame_jMenuAccoes_ValidarPagina_actionAdapter implements
ActionListener {
	fmeFrame adaptee;

	fmeFrame_jMenuAccoes_ValidarPagina_actionAdapter(fmeFrame adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
	  CBData.xml_parser.printPaths();
	  String errs = adaptee.jMenuAccoes_ValidarPagina_actionPerformed(e);
	  // "-" marks a page with no errors; any other result gets no dialog here, and a null result
	  // would throw.
	  if (errs.equals("-")) {
      String msg = "Não foram detectados erros.";
      javax.swing.JOptionPane.showMessageDialog(null, msg, "Validações da Página", JOptionPane.INFORMATION_MESSAGE);	    
	  }
	}
}
