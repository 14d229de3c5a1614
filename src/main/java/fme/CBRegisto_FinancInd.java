/*
 * Binds the financing page's total investment and total support text fields, both checked with
 * VLD_VALOR_0, under tag FinancR; without the page, no fields are added.
 */
package fme;

class CBRegisto_FinancInd extends CBRegisto {

    public String getPagina() {
        return "Financ";
    }

    Frame_Financ PAG = null;

    CBRegisto_FinancInd() {
        tag = "FinancR";
        PAG = (Frame_Financ) fmeFrame.Paginas.getPage("Financ");
        if (PAG == null)
            return;

        Campos.add(new CHCampo_Text("totalSiva", PAG.getJTextFieldTotalInv(), CFLib.VLD_VALOR_0, null));
        Campos.add(new CHCampo_Text("totalApoio", PAG.getJTextFieldTotalApoio(), CFLib.VLD_VALOR_0, null));
    }

}
