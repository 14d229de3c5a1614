/*
 * Manages the vegetation-control grid on the "LocInter" page, with one row per location. Each row
 * has a location number and code/description column pairs for slope, stoniness, operation type,
 * percentage of area and vegetation height. on_update copies each chosen description into its code
 * column and keeps location numbers unique. validar checks required fields through a mask from
 * getMask, where the area percentage is required only for localized operations. validar2 rejects
 * an area percentage for operation codes "01" and "03".
 */
package fme;

import java.util.Vector;

class CBTabela_LocalInter extends CBTabela {

    @Override
    public String getPagina() {
        return "LocInter";
    }
    /**
     * Page holding the table. When it is missing, the constructor returns before any setup and
     * started is not set to true here.
     */
    Frame_LocInter PAG = null;

    CBTabela_LocalInter() {
        this.tag = "Controlo";
        PAG = (Frame_LocInter) fmeFrame.Paginas.getPage("LocInter");
        if (PAG == null) {
            return;
        }

        PAG.getJTable_localInter().setName("LocInter_Tabela");
        this.started = true;

        // Columns follow the same order rule as the density table: n_local, then code/description
        // pairs at odd/even indexes. getMask depends on the last four indexes being perc_area,
        // perc_area_d, altura_vegetacao and altura_vegetacao_d.
        cols = new CHTabColModel[11];

        cols[0] = new CHTabColModel("n_local", "Local", true, true, true, null);

        cols[1] = new CHTabColModel("declive", "", true, true, false, null);
        cols[2] = new CHTabColModel("declive_d", "<html>Classe de<br>Declive mais<br>Representativa<br>(%)</html>", true, true, true, null);

        cols[3] = new CHTabColModel("pedregosidade", "", true, true, false, null);
        cols[4] = new CHTabColModel("pedregosidade_d", "<html>Grau de<br>Pedregosidade<br>(%)</html>", true, true, true, null);

        cols[5] = new CHTabColModel("tipo_operacao", "", true, true, false, null);
        cols[6] = new CHTabColModel("tipo_operacao_d", "<html>Tipo de<br> Operação</html>", true, true, true, null);
        
        cols[7] = new CHTabColModel("perc_area", "", true, true, false, null);
        cols[8] = new CHTabColModel("perc_area_d", "<html>% da área<br> do local a<br> intervir", true, true, true, null);

        cols[9] = new CHTabColModel("altura_vegetacao", "", true, true, false, null);
        cols[10] = new CHTabColModel("altura_vegetacao_d", "<html>Altura da <br>vegetação herbácea <br>e/ou arbustiva </html>", true, true, true, null);



        init_dados(14);

        init_handler(PAG.getJTable_localInter());

        PAG.getJTable_localInter().addKeyListener(new TableKeyListener(this));


        handler.width = PAG.getJScrollPane_localInter().getWidth();
        handler.set_col_comboF(0, 0.065, "C", CTabelas.N_Local, 1, 100);

        // Each description column's combo uses the same CTabelas list that on_update consults for
        // that column.
        handler.set_col_comboS(2, 0.16, null, CTabelas.Declive, 1, 50);

        handler.set_col_comboS(4, 0.16, null, CTabelas.ElemsGross, 1, 50);

        handler.set_col_comboS(6, 0.2, null, CTabelas.TipoOperacoes, 1, 110);
        
        handler.set_col_comboS(8, 0.2, null, CTabelas.AbunVege, 1, 100);

        handler.set_col_comboS(10, 0.2, null, CTabelas.AlturaVeg, 1, 100);
    }

    /**
     * Passes through the superclass result unchanged; the two overrides below do the same.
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
     * Builds the same list as the density table: the first predio row for each distinct non-empty
     * n_local, in table order, and an empty list when there are no predios.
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
            N_local.data_table = new Vector<>();
        }
        N_local._populateComboBox(cboFiltered, n_local);
    }

    @Override
    void on_update(String colname, int nRow, String v) {


        // Blanks the edited location number if any other row among the first df_nlines already
        // holds the same value.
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

        if (colname.equals("declive_d")) {
            String declive = CTabelas.Declive.lookup(1, v, 0);
            setColValue("declive", nRow, declive);
        }

        if (colname.equals("pedregosidade_d")) {
            String elems = CTabelas.ElemsGross.lookup(1, v, 0);
            setColValue("pedregosidade", nRow, elems);
        }

        if (colname.equals("tipo_operacao_d")) {
            String tipoOperacao = CTabelas.TipoOperacoes.lookup(1, v, 0);
            setColValue("tipo_operacao", nRow, tipoOperacao);
        }
        
        // The percentage column is backed by the AbunVege list, matching its combo at index 8.
        if (colname.equals("perc_area_d")) {
            String abundancia = CTabelas.AbunVege.lookup(1, v, 0);
            setColValue("perc_area", nRow, abundancia);
        }
        
        if (colname.equals("altura_vegetacao_d")) {
            String alt = CTabelas.AlturaVeg.lookup(1, v, 0);
            setColValue("altura_vegetacao", nRow, alt);
        }

        handler.j.repaint();
    }

    CHValid_Grp validar(CHValid_Grp err_list) {
        // Closes any open cell edit so the checks see the committed values.
        handler.stop_editing();
        if (err_list == null) {
            err_list = new CHValid_Grp(this, "Caracterização dos Locais: Controlo da Vegetação Espontânea");
        }

        for (int i = 0; i < this.dados.size(); i++) {
            String mask = getMask(i);
            TabError[] e = isIncompletAll(i, mask);
            for (int ii = 0; e != null && ii < e.length; ii++) {
                err_list.add_msg(new CHValid_Msg("incomplet", e[ii].msg("Linha %L incompleta: %T - %o"), e[ii].row, e[ii].col));

            }

        }


        return err_list;
    }

    /**
     * Reports a row whose operation code is "01" or "03" while perc_area is filled. The error is
     * placed on the visible perc_area_d column, found by name. For example, tipo_operacao "01"
     * with any percentage chosen gives one message for that row.
     */
    CHValid_Grp validar2(CHValid_Grp err_list) {

        handler.stop_editing();
        if (err_list == null) {
            err_list = new CHValid_Grp(this, "Caracterização dos Locais: Controlo da Vegetação Espontânea");
        }

        for (int i = 0 ; i < this.dados.size(); i++){
            if((this.getColValue("tipo_operacao", i).equalsIgnoreCase("03") || this.getColValue("tipo_operacao", i).equalsIgnoreCase("01")) && !this.getColValue("perc_area", i).isEmpty()){
                err_list.add_msg(new CHValid_Msg(new TabError(i, this.getColIndex("perc_area_d"), ""), "Na Linha %L o campo % de área do local a intervir não pode ser preenchido"));
            }
        }
       
        return err_list;
    }

    /**
     * Gives one character per column. The loop covers indexes 0–6 (cols.length − 4), using "R" for
     * visible columns. perc_area_d (index 8) is marked only when the operation description
     * contains "Localizada"; the match is case-sensitive. altura_vegetacao_d (index 10) is always
     * marked. Adding columns means changing the −4 and the appended pairs together.
     */
    private String getMask(int nRow) {
        StringBuffer mask = new StringBuffer("");

        for (int i = 0; i < this.cols.length - 4; i++) {
            if (this.cols[i].visible) {
                mask.append("R");
            } else {
                mask.append("-");
            }

        }
                

            if (this.getColValue("tipo_operacao_d", nRow).contains("Localizada")) {
                mask.append("-R");
            } else {
                mask.append("--");
            }
               
        mask.append("-R");


        return mask.toString();

    }
}
