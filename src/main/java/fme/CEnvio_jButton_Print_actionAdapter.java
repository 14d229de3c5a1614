/*
 * Forwards each click on the send dialog's Print button to CEnvio.jButton_Print_actionPerformed
 * with the same event.
 */
package fme;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Botão "Imprimir" do diálogo de envio
 */
class CEnvio_jButton_Print_actionAdapter implements ActionListener {
	CEnvio adaptee;

	CEnvio_jButton_Print_actionAdapter(CEnvio adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.jButton_Print_actionPerformed(e);
	}
}
