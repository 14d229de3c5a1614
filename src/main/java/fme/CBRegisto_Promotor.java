/*
 * Builds the promoter identification record from the IdPromotor page: a name field, a NIF field
 * checked by CFLib.VLD_NIF, and an option field whose checkboxes map to rows of the Beneficiario
 * table. validar first reads the components through extract, then reports each of the three fields
 * that is empty.
 */
package fme;

import java.util.Vector;

import javax.swing.JCheckBox;

// Identificação do promotor (página "IdPromotor")
class CBRegisto_Promotor extends CBRegisto
{ @Override public String getPagina() { return "IdPromotor"; }

  Frame_IdPromotor PAG = null;

  CBRegisto_Promotor()
  { tag = "Promotor";

    PAG = (Frame_IdPromotor) fmeFrame.Paginas.getPage("IdPromotor");
    // Without the page, the record keeps started false and has no fields.
    if (PAG == null) return;

    started = true;

    Campos.add(new CHCampo_Text("nome", PAG.getJTextField_Nome(), null, this));
    Campos.add(new CHCampo_Text("nif", PAG.getJTextField_Nif(), CFLib.VLD_NIF, this));

    // uma caixa por linha da tabela Beneficiario; o valor é o código da linha
    Vector<String[]> rows = CTabelas.Beneficiario.data_table;
    // Box i takes the code in column 0 of row i, so the page's checkboxes must follow the table's
    // row order.
    String[] cod = new String[rows.size()];
    for (int i = 0; i < cod.length; i++) cod[i] = rows.elementAt(i)[0];

    CHCampo_Opt tip = new CHCampo_Opt("tipologia_beneficiario", cod, this);
    JCheckBox[] caixas = PAG.getJCheckBox_Tipologia();
    for (int i = 0; i < caixas.length; i++) tip.addComponent(caixas[i]);
    tip.dummy = PAG.jCheckBox_TipologiaClear;
    Campos.add(tip);
  }

  CHValid_Grp validar(CHValid_Grp err_list)
  { if (err_list == null) err_list = new CHValid_Grp(this, "Identificação do Promotor");

    extract();

    if (getByName("nome").isEmpty())
       err_list.add_msg(new CHValid_Msg("nome", "Nome ou Designação Social - %o"));
    if (getByName("nif").isEmpty())
       err_list.add_msg(new CHValid_Msg("nif", "NIF - %o"));
    if (getByName("tipologia_beneficiario").isEmpty())
       err_list.add_msg(new CHValid_Msg("tipologia_beneficiario", "Tipologia do Beneficiário - %o"));

    return err_list;
  }
}
