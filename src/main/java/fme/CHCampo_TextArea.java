package fme;

import javax.swing.JTextArea;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

// Campo de texto livre; o valor é guardado a cada alteração do utilizador
class CHCampo_TextArea extends CHCampo
{
  JTextArea c;
  boolean a_mostrar = false; // o setText do programa não é alteração do utilizador

  CHCampo_TextArea(String name, JTextArea _c, CBRegisto owner)
  {
    super(name, owner);
    c = _c;
    c.getDocument().addDocumentListener(new DocumentListener() {
      // Only typing in the focused area commits; text set by the program is skipped through
      // a_mostrar.
      public void insertUpdate(DocumentEvent e) { if (c.isFocusOwner() && !a_mostrar) commit(c.getText()); }
      public void removeUpdate(DocumentEvent e) { if (c.isFocusOwner() && !a_mostrar) commit(c.getText()); }
      public void changedUpdate(DocumentEvent e) {}
    });
  }

  void show()
  {
    a_mostrar = true;
    // setText fires a remove and an insert; a_mostrar keeps both from being committed.
    c.setText(v);
    a_mostrar = false;
    // Moves the view back to the start of the text.
    c.setCaretPosition(0);
  }

  void extract()
  {
    v = c.getText();
  }
}
