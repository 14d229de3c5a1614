/*
 * Holds the promoter eligibility answers of page ElegProm as option fields named "prom_" plus each
 * row letter of CTabelas.ElegProm. An ElegList draws them on the page, Reg records carry them to
 * and from XML, and validar flags unanswered rows.
 */
package fme;

class CBRegisto_ElegProm extends CBRegisto {

    static final String prefix = "prom";
    public String getPagina() {
        return "ElegProm";
    }
    Frame_ElegProm PAG = null;
    ElegList mostra = null;
    String reg_letra, reg_valor;

    CBRegisto_ElegProm() {
        tag = "ElegProm";

        // Without the page, started stays false and mostra stays null.
        PAG = (Frame_ElegProm) fmeFrame.Paginas.getPage("ElegProm");
        if (PAG == null)
            return;

        started = true;
        mostra = new ElegList(this, CTabelas.ElegProm, PAG.getjPanel_Promotor(), PAG.get_promotor_top(), prefix, 14, 610, 127, 43);
        refresh();
    }

    void refresh() {
        // The panel height follows the list's laid-out height and number of notes.
        mostra.refresh(PAG.ambito, PAG.get_promotor_top());
        PAG.jLabel_Notas.setText("<html>" + mostra.notas + "</html>");
        PAG.set_promotor_size(mostra.height, mostra.n_notas);
    }

    /**
     * Escreve campos de regras numa string no formato xml
     *
     * @return String formatada em xml
     */
    public String xmlPrint() {
        String xml = "";

        for (int i = 0; i < CTabelas.ElegProm.data_table.size(); i++) {
            String letra = CTabelas.ElegProm.data_table.elementAt(i)[0];
            CHCampo fld = getByName(prefix + "_" + letra);
            if (fld == null)
                continue;

            xml += "<Reg>\n";

            // Uses the table position plus one, so a row with no field leaves a gap in the
            // numbering.
            xml += "<n_ordem>" + Integer.toString(i + 1) + "</n_ordem>\n";
            xml += "<simbolo>" + letra + ")" + "</simbolo>\n";
            xml += "<valor>" + fld.getStringValue() + "</valor>\n";

            xml += "</Reg>\n";
        }
        return xml;
    }

    public void xmlBegin(String tag) {
    }

    public void xmlValue(String path, String tag, String v) {
        if (tag.equals("simbolo")) {
            // Strips the trailing ")" written by xmlPrint to recover the row letter.
            reg_letra = v.substring(0, v.length() - 1);
        }
        if (tag.equals("valor")) {
            reg_valor = v;
        }
    }

    public void xmlEnd(String tag) {
        if (!tag.endsWith(this.tag + "/Reg")) {
            return;
        }

        // Applies the letter and value captured from this record's simbolo and valor tags.
        CHCampo opt = getByName(prefix + "_" + reg_letra);
        if (opt != null) {
            opt.setStringValue(reg_valor);
        }
    }

    CHValid_Grp validar(CHValid_Grp err_list) {
        if (err_list == null) {
            err_list = new CHValid_Grp(this, "Elegibilidade do Promotor");
        }

        // Copies screen input into the fields before checking for empty options.
        extract();

        for(int i = 0; i< CTabelas.ElegProm.data_table.size(); i++) {
            String letra = CTabelas.ElegProm.data_table.elementAt(i) [0];
            CHCampo_Opt opt = (CHCampo_Opt) getByName(prefix + "_" + letra);
            if (opt != null && opt.jcomps.elementAt(0).isVisible() && opt.isEmpty())
                err_list.add_msg(new CHValid_Msg(prefix + "_" + letra, "Alínea " + letra + ") - %o"));
        }

        return err_list;
    }
    
}
