/*
 * Manages the density-reduction grid on the "LocInter" page, with one row per location. Each row
 * holds a location number and, for each other attribute, a hidden code column followed by the
 * description column the user edits. The constructor lays out the columns, the grouped header and
 * the combo editors. on_update copies each chosen description into its code column and blanks any
 * location number that is already used. validar builds a required-field mask per row with getMask
 * and adds the intervention rule, and validar2 reports rows that fill both kinds of removal. All
 * messages go into a CHValid_Grp, which callers can chain between the two checks.
 */
package fme;

import java.util.Vector;

class CBTabela_LocalControlo extends CBTabela {

    @Override

    public String getPagina() {
        return "LocInter";
    }
    /**
     * Page that holds this table. If the page is not registered, the constructor stops right after
     * the lookup, so columns, handler and listeners are never set up and started is not set to
     * true here.
     */
    Frame_LocInter PAG = null;

    CBTabela_LocalControlo() {
        this.tag = "ReducaoDensidades";
        PAG = (Frame_LocInter) fmeFrame.Paginas.getPage("LocInter");
        if (PAG == null) {
            return;
        }

        PAG.getJTable_localControlo().setName("LocControlo_Tabela");
        this.started = true;

        // Column order is significant: after n_local the columns come in code/description pairs
        // (odd index = code, even index = description). on_update copies from each description to
        // the code just before it, and getMask emits one character per index in this same order.
        cols = new CHTabColModel[17];

        cols[0] = new CHTabColModel("n_local", "Local", true, true, true, null);
        cols[1] = new CHTabColModel("declive", "", true, true, false, null);
        cols[2] = new CHTabColModel("declive_d", "Classe de declive mais representativa (%)", true, true, true, null);
        cols[3] = new CHTabColModel("pedregosidade", "", true, true, false, null);
        cols[4] = new CHTabColModel("pedregosidade_d", "Grau de Pedregosidade", true, true, true, null);
        cols[5] = new CHTabColModel("vegetacao", "", true, true, false, null);
        cols[6] = new CHTabColModel("vegetacao_d", "Altura da vegetação herbácea e/ou arbustiva", true, true, true, null);

        cols[7] = new CHTabColModel("numero_plantas", "", true, true, false, null);
        cols[8] = new CHTabColModel("numero_plantas_d", "N.º de Plantas a retirar", true, true, true, null);
        cols[9] = new CHTabColModel("altura_plantas", "", true, true, false, null);
        cols[10] = new CHTabColModel("altura_plantas_d", "Altura das plantas a retirar", true, true, true, null);
        cols[11] = new CHTabColModel("cap", "", true, true, false, null);
        cols[12] = new CHTabColModel("cap_d", "CAP de árvores com mais de 8 anos a retirar", true, true, true, null);
        cols[13] = new CHTabColModel("varas", "", true, true, false, null);
        cols[14] = new CHTabColModel("varas_d", "Varas a retirar por árvore", true, true, true, null);
        cols[15] = new CHTabColModel("idade_varas", "", true, true, false, null);
        cols[16] = new CHTabColModel("idade_varas_d", "Idade das varas", true, true, true, null);


        init_dados(12);

        // Header indexes count only the nine visible columns. The first seven headings use the
        // full 10-unit height given to setH. The pair at header column 7 puts "Selecção de varas"
        // over the top 2 units and across two columns, with the two vara headings in the 8 units
        // below it.
        ui = new GroupableTableHeaderUI();
        ui.setH(10, PAG.getJTable_localControlo());
        ui.add_col(0, 0, 1, 10, "Nº do Local");
        ui.add_col(1, 0, 1, 10, "<html>Classe de declive mais representativa (%)</html>");
        ui.add_col(2, 0, 1, 10, "<html>Grau de Pedregosidade (%) </html>");
        ui.add_col(3, 0, 1, 10, "<html>Altura da vegetação<br> herbácea <br>e/ou arbustiva </html>");
        ui.add_col(4, 0, 1, 10, "<html>N.º de Plantas a retirar</html>");
        ui.add_col(5, 0, 1, 10, "<html>Altura das plantas a retirar<html>");
        ui.add_col(6, 0, 1, 10, "<html>CAP de árvores <br>com mais de 8 anos<br> a retirar<html>");
        ui.add_col(7, 0, 2, 2, "<html>Selecção de varas <html>");
        ui.add_col(7, 2, 1, 8, "<html>Varas a retirar por árvore<html>");
        ui.add_col(8, 2, 1, 8, "<html>Idade das varas<html>");


        PAG.getJTable_localControlo().getTableHeader().setUI(ui);


        init_handler(PAG.getJTable_localControlo());

        PAG.getJTable_localControlo().addKeyListener(new TableKeyListener(this));


        // The handler width is set before the combo calls below, which each give a fractional
        // width.
        handler.width = PAG.getJScrollPane_localInter1().getWidth();
        handler.set_col_comboF(0, 0.065, "C", CTabelas.N_Local, 1, 40);

        // Only the even description indexes get combo editors. Their odd code neighbours are
        // filled only by on_update.
        handler.set_col_comboS(2, 0.2, "C", CTabelas.Declive, 1, 100);

        handler.set_col_comboS(4, 0.2, "C", CTabelas.ElemsGross, 1, 100);
        handler.set_col_comboS(6, 0.2, "C", CTabelas.alt_plantas, 1, 100);
        handler.set_col_comboS(8, 0.2, "C", CTabelas.controlo_densidade, 1, 100);
        handler.set_col_comboS(10, 0.2, "C", CTabelas.AlturaPlantas, 1, 100);
        handler.set_col_comboS(12, 0.2, "C", CTabelas.capControlo, 1, 100);
        handler.set_col_comboS(14, 0.2, "C", CTabelas.varas_retirar, 1, 100);
        handler.set_col_comboS(16, 0.2, "C", CTabelas.idade_varas, 1, 100);
    }

    /**
     * Returns whatever the superclass returns and adds no extra work; on_up_row and on_copy_row
     * below follow the same pattern.
     */
    @Override
    boolean on_del_row() {
        if (!super.on_del_row()) {
            return false;
        }

        return true;
    }

    @Override
    boolean on_up_row() {
        if (!super.on_up_row()) {
            return false;
        }

        return true;
    }

    @Override
    boolean on_copy_row() {
        if (!super.on_copy_row()) {
            return false;
        }

        return true;
    }

    /**
     * Builds a temporary list from the rows of CBData.preds, keeping only the first row for each
     * distinct non-empty n_local, in table order. For example, n_local values "1", "", "2", "1"
     * keep the first and third rows. The combo is then filled from that list, together with this
     * row's current n_local.
     */
    void _populate_n_local(SteppedComboBox cboFiltered, int row) {

        String n_local = this.getColValue("n_local", row);
        CTabela N_local = new CTabela(); //Lista dos locais distintos dos prédios



        Vector<String> locs = new Vector<String>();
        N_local.dCol = 0;
        N_local.cCol = 0;
        if (!CBData.preds.dados.isEmpty()) {
            for (int i = 0 ; i < CBData.preds.dados.size() ; i++){
                if(!CBData.preds.getColValue("n_local", i).equalsIgnoreCase("") && !locs.contains(CBData.preds.getColValue("n_local", i))){
                    N_local.data_table.add(CBData.preds.dados.elementAt(i));
                    locs.add(CBData.preds.getColValue("n_local", i));
                }
            }
        }
        else {
            // With no predio rows, the list is replaced by an empty vector, so the combo gets no
            // entries.
            N_local.data_table = new Vector<>();
        }
        N_local._populateComboBox(cboFiltered, n_local);
    }

    @Override
    void on_update(String colname, int nRow, String v) {


        // Keeps location numbers unique. Every other row up to df_nlines is compared with v, and a
        // match blanks the edited cell. For example, if row 0 holds "3" and "3" is chosen in row
        // 2, row 2's n_local becomes "".
        if (colname.equals("n_local")) {
            for (int i=0 ; i < df_nlines ; i++){
                if (i == nRow){
                    continue;
                }
                else if (this.getColValue("n_local",i).equals(v)){
                    this.setColValue("n_local", nRow, "");
                }
            }
        }

        // Each branch looks up v in the same CTabelas list that the constructor gave the
        // description column's combo, and stores the result in the paired code column.
        if (colname.equals("declive_d")) {
            String declive = CTabelas.Declive.lookup(1, v, 0);
            setColValue("declive", nRow, declive);
        }

        if (colname.equals("pedregosidade_d")) {
            String pedregosidade = CTabelas.ElemsGross.lookup(1, v, 0);
            setColValue("pedregosidade", nRow, pedregosidade);
        }

        if (colname.equals("vegetacao_d")) {
            String vegetacao = CTabelas.alt_plantas.lookup(1, v, 0);
            setColValue("vegetacao", nRow, vegetacao);
        }

        if (colname.equals("numero_plantas_d")) {
            String nPlantas = CTabelas.controlo_densidade.lookup(1, v, 0);
            setColValue("numero_plantas", nRow, nPlantas);
        }

        if (colname.equals("altura_plantas_d")) {
            String altPlantas = CTabelas.AlturaPlantas.lookup(1, v, 0);
            setColValue("altura_plantas", nRow, altPlantas);
        }
        
        
        if (colname.equals("cap_d")) {
            String cap = CTabelas.capControlo.lookup(1, v, 0);
            setColValue("cap",nRow,cap);
        }
        
        if (colname.equals("idade_varas_d")) {
            String idade = CTabelas.idade_varas.lookup(1, v, 0);
            setColValue("idade_varas",nRow,idade);
        }
        
        if (colname.equals("varas_d")) {
            String varas = CTabelas.varas_retirar.lookup(1, v, 0);
            setColValue("varas",nRow,varas);
        }

        // Redraws the table after the code columns have changed.
        handler.j.repaint();
    }

    CHValid_Grp validar(CHValid_Grp err_list) {
        // Ends any cell edit that is still open before the values are read.
        handler.stop_editing();
        if (err_list == null) {
            // A new group is created only when the caller passes null. Otherwise messages are
            // appended to the caller's group, which lets validar and validar2 accumulate into one
            // list.
            err_list = new CHValid_Grp(this, "Caracterização dos Locais: Redução de Densidades");
        }

        for (int i = 0; i < this.dados.size(); i++) {
            String mask = getMask(i);
            TabError[] e = isIncompletAll(i, mask);
            // Intervention rule: if none of the intervention fields is filled but any location
            // field is, the row is reported. A wholly empty row raises nothing. For example, row
            // index 2 with only n_local set produces "Linha 3 incorrecta…".
            if (getColValue("numero_plantas", i).isEmpty() && getColValue("altura_plantas", i).isEmpty() && getColValue("cap_d", i).isEmpty() && getColValue("varas", i).isEmpty() && getColValue("idade_varas", i).isEmpty()) {
                if(!getColValue("declive_d", i).isEmpty() || !getColValue("n_local",i).isEmpty() || !getColValue("pedregosidade", i).isEmpty() || !getColValue("vegetacao", i).isEmpty()) 
                    err_list.add_msg(new CHValid_Msg("incomplet", "Linha " + (i + 1) + " incorrecta: Deve estar preenchidos pelo menos um campo referente à intervenção"));
            }

            // isIncompletAll may return null when nothing is missing; the loop guard covers that.
            for (int ii = 0; e != null && ii < e.length; ii++) {
                err_list.add_msg(new CHValid_Msg("incomplet", e[ii].msg("Linha %L incompleta: %T - %o"), e[ii].row, e[ii].col));

            }
            
            //se o número de plantas estiver preenchido, a altura das plantas a retirar também deve estar
             if (!this.getColValue("numero_plantas_d", i).isEmpty() && this.getColValue("altura_plantas_d", i).isEmpty()){
                err_list.add_msg(new CHValid_Msg("altura_plantas_d", "Linha " + (i + 1) + " incompleta: Altura das plantas - %o"));
            }
        }


        return err_list;
    }

    /**
     * Same null-or-append handling of err_list as validar, with the same title.
     */
    CHValid_Grp validar2(CHValid_Grp err_list) {

        handler.stop_editing();
        if (err_list == null) {
            err_list = new CHValid_Grp(this, "Caracterização dos Locais: Redução de Densidades");
        }

        for (int i = 0 ; i < this.dados.size(); i++){
            if((this.getColValue("numero_plantas", i).isEmpty() && this.getColValue("altura_plantas", i).isEmpty()) || this.getColValue("cap", i).isEmpty()){
                if((this.getColValue("numero_plantas", i).isEmpty() && this.getColValue("altura_plantas", i).isEmpty())){
                    if(!this.getColValue("cap", i).isEmpty()){
                        if(!this.getColValue("numero_plantas", i).isEmpty()){
                            err_list.add_msg(new CHValid_Msg(new TabError(i, 20, ""), "Na Linha %L o campo Nº de Plantas a Retirar não pode ser preenchido"));
                        }
                        if(!this.getColValue("altura_plantas", i).isEmpty()){
                            err_list.add_msg(new CHValid_Msg(new TabError(i, 20, ""), "Na Linha %L o campo Altura das Plantas a Retirar do Controlo de Densidades Excessivas não pode ser preenchido"));
                        }
                    }
                }
                else if (!this.getColValue("cap", i).isEmpty()){
                    err_list.add_msg(new CHValid_Msg(new TabError(i, 20, ""), "Na Linha %L o campo Nº de Árvores a Retirar não pode ser preenchido"));
                }
            }
            else {
                // Reached when cap is filled together with numero_plantas or altura_plantas. The
                // row is then told to fill only one of the two removal kinds.
                err_list.add_msg(new CHValid_Msg(new TabError(i, 20, ""), "Na Linha %L apenas devem ser preenchidos os campos relativos a Nº Plantas a Retirar ou Nº Árvores a Retirar"));
            }
        }
        return err_list;
    }

    /**
     * Returns one character per column (17 in all) and hands it to isIncompletAll; "R" marks the
     * positions it checks. The fixed "R-R-R-R" marks n_local and the first three descriptions.
     * Indexes 7–10 add "-R--" only when numero_plantas or altura_plantas is set, which marks
     * numero_plantas_d (index 8). Indexes 11–12 are never marked. Indexes 13–16 add "-R-R"
     * (varas_d, idade_varas_d) once either vara code is set.
     */
    private String getMask(int nRow) {
        StringBuffer mask = new StringBuffer("");

        mask.append("R-R-R-R");
        
        if(this.getColValue("numero_plantas", nRow).isEmpty() && this.getColValue("altura_plantas", nRow).isEmpty())
            mask.append("----");
        else 
            mask.append("-R--");
        
        mask.append("--");
        
        
        if(this.getColValue("idade_varas", nRow).isEmpty() && this.getColValue("varas", nRow).isEmpty())
            mask.append("----");
        else 
            mask.append("-R-R");


        return mask.toString();

    }
}
