/*
 * Forwards clicks on the investment page's Excel paste button to the handler on the Frame_LocInv
 * it is given.
 */
package fme;

import java.awt.event.MouseEvent;

class Frame_localInv_jButton_copyexcel_mouseAdapter extends java.awt.event.MouseAdapter {
	Frame_LocInv adaptee;

	Frame_localInv_jButton_copyexcel_mouseAdapter(Frame_LocInv adaptee) {
		this.adaptee = adaptee;
	}
	@Override
	public void mouseClicked(MouseEvent e) {
		adaptee.jButton_copyexcel_mouseClicked(e);
	}
}
