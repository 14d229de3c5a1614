/*
 * Forwards each click on the send dialog's Send button to CEnvio.jButton_Enviar_actionPerformed,
 * passing the event unchanged.
 */
package fme;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Botão "Enviar Candidatura" do diálogo de envio
 */
class CEnvio_jButton_Enviar_actionAdapter implements ActionListener {
	CEnvio adaptee;

	CEnvio_jButton_Enviar_actionAdapter(CEnvio adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.jButton_Enviar_actionPerformed(e);
	}
}
