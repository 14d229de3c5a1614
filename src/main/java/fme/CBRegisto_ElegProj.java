/*
 * Holds the project eligibility answers of page ElegProj as one option field per row letter of
 * CTabelas.ElegProj, each named "proj_" plus that letter. The constructor builds an ElegList on
 * the page panel, and refresh lays it out and shows its notes. xmlPrint and the xmlValue/xmlEnd
 * pair write and read these answers as Reg records.
 */
package fme;

class CBRegisto_ElegProj extends CBRegisto {
    static final String prefix = "proj";

    public String getPagina() {
        return "ElegProj";
    }

    Frame_ElegProj PAG = null;
    ElegList mostra = null;

    String reg_letra, reg_valor;

    CBRegisto_ElegProj() {
        tag = "ElegProj231";

        // If the page is absent, the constructor returns with started unset and mostra left null.
        PAG = (Frame_ElegProj) fmeFrame.Paginas.getPage("ElegProj");
        if (PAG == null)
            return;

        started = true;

        mostra = new ElegList(this, CTabelas.ElegProj, PAG.getjPanel_Projecto(), PAG.get_projecto_top(), prefix, 14, 610, 127, 43);
        refresh();
    }

    void refresh() {
        // Lays out the list for the page's current ambito, then sizes the panel from the list
        // height and note count.
        mostra.refresh(PAG.ambito, PAG.get_projecto_top());
        PAG.jLabel_Notas.setText("<html>" + mostra.notas + "</html>");
        PAG.set_projecto_size(mostra.height, mostra.n_notas);
    }

    /**
     * Escreve campos de regras numa string no formato xml
     *
     * @return String formatada em xml
     */
    public String xmlPrint() {
        String xml = "";

        for (int i = 0; i < CTabelas.ElegProj.data_table.size(); i++) {
            String letra = CTabelas.ElegProj.data_table.elementAt(i)[0];
            CHCampo fld = getByName(prefix + "_" + letra);
            if (fld == null)
                continue;

            xml += "<Reg>\n";

            // n_ordem is the 1-based table position, so rows without a field still advance it; row
            // 0 with letter "a" gives n_ordem 1 and simbolo "a)".
            xml += "<n_ordem>" + Integer.toString(i+1) + "</n_ordem>\n";
            xml += "<simbolo>" + letra + ")" + "</simbolo>\n";
            xml += "<valor>" + fld.getStringValue() + "</valor>\n";

            xml += "</Reg>\n";
        }
        return xml;
    }

    public void xmlBegin(String tag) {
    }

    public void xmlValue(String path, String tag, String v) {
        // Drops the ")" that xmlPrint appends, so "a)" becomes "a".
        if (tag.equals("simbolo"))
            reg_letra = v.substring(0, v.length()-1);
        if (tag.equals("valor"))
            reg_valor = v;
    }

    public void xmlEnd(String tag) {
        // Only a closing Reg under this tag applies the letter and value read last.
        if (!tag.endsWith(this.tag + "/Reg"))
            return;

        CHCampo opt = getByName(prefix + "_" + reg_letra);
        if (opt != null)
            opt.setStringValue(reg_valor);
    }

    CHValid_Grp validar(CHValid_Grp err_list) {
        if (err_list == null)
            err_list = new CHValid_Grp(this, "Elegibilidade da Operação");

        // Pulls the current screen values into the fields before they are checked.
        extract();

            // The first pass covers rows 0 to size-5 and the second covers rows 6 to the end; a
            // row is flagged only when its option is visible and unanswered.
            for(int i = 0; i< CTabelas.ElegProj.data_table.size()-4; i++) {
                String letra = CTabelas.ElegProj.data_table.elementAt(i)[0];
                CHCampo_Opt opt = (CHCampo_Opt) getByName(prefix + "_" + letra);
                if (opt != null && opt.jcomps.elementAt(0).isVisible() && opt.isEmpty())
                    err_list.add_msg(new CHValid_Msg(prefix + "_" + letra, "Alínea " + letra + ") - %o"));
            }
            for(int i=6; i<CTabelas.ElegProj.data_table.size(); i++) {
                String letra = CTabelas.ElegProj.data_table.elementAt(i)[0];
                CHCampo_Opt opt = (CHCampo_Opt) getByName(prefix + "_" + letra);
                if (opt != null && opt.jcomps.elementAt(0).isVisible() && opt.isEmpty())
                    err_list.add_msg(new CHValid_Msg(prefix + "_" + letra, "Alínea " + letra + ") - %o"));
            }

        return err_list;
    }

}
