/*
 * Defines the pruning and de-limbing table of the site page, with nine columns. Each visible
 * choice (slope class, CAP, de-limbing height, branch diameter) has a companion code column, which
 * on_update fills through the matching CTabelas lookup. The constructor binds the table to the
 * LocInter frame, builds a grouped header and attaches combo editors. The site combo is filled
 * from the distinct site numbers already entered in CBData.preds. validar checks each row against
 * a mask of required columns, plus a rule that a filled row must carry either CAP or de-limbing
 * data.
 */
package fme;

import java.util.Vector;

class CBTabela_LocalPodas extends CBTabela {
    
    @Override
    public String getPagina() {
        return "LocInter";
    }
   
    /**
     * Stays null when the LocInter page is not registered; the constructor then returns before
     * started is set and before any columns exist.
     */
    Frame_LocInter PAG=null;
    
    CBTabela_LocalPodas() {
        tag = "Podas231";
        
        PAG =(Frame_LocInter) fmeFrame.Paginas.getPage("LocInter");
        if (PAG==null) return;

        PAG.getJTable_localPodas().setName("LocalPodas_Tabela");
        started=true;

        // The columns whose fifth flag is false (declive, id_cap, id_altura, id_diametro) each
        // follow the column whose choice feeds them, so the displayed columns are 0, 2, 4, 6 and
        // 8.
        cols = new CHTabColModel[9];
        cols[0] = new CHTabColModel("n_local", "Local", true, true, true, null); //$NON-NLS-1$
        cols[1] = new CHTabColModel("declive", null, true, true, false, null); //$NON-NLS-1$
        cols[2] = new CHTabColModel("declive_d", "Classe de declive mais representativa (%)", true, true, true, null); //$NON-NLS-1$
        cols[3] = new CHTabColModel("id_cap", null, true, true, false, null); //$NON-NLS-1$
        cols[4] = new CHTabColModel("cap", "CAP das árvores a podar", true, true, true, null); //$NON-NLS-1$
        cols[5] = new CHTabColModel("id_altura", null, true, true, false, null); //$NON-NLS-1$
        cols[6] = new CHTabColModel("altura", "Altura de desramação", true, true, true, null); //$NON-NLS-1$
        cols[7] = new CHTabColModel("id_diametro", null, true, true, false, null); //$NON-NLS-1$
        cols[8] = new CHTabColModel("diametro", "Diâmetro dos ramos no colo", true, true, true, null); //$NON-NLS-1$

        init_dados(12);

        ui = new GroupableTableHeaderUI();
        ui.setH(8,PAG.getJTable_localPodas());
        ui.add_col(0,0, 1, 8, "Nº do Local");
        ui.add_col(1,0, 1, 8, "<html>Classe de <br>declive mais <br>representativa (%)</html>");
        ui.add_col(2,0, 1, 8,"<html>CAP de árvores a podar</html>");

        // The Desramação label shares its first index with the height header placed under it, and
        // the diameter header takes the next index, so both sit beneath one group label.
        ui.add_col(3,0, 2, 2, "<html>Desramação</html>");
        ui.add_col(3,2, 1, 6, "<html>Altura de desramação</html>");
        ui.add_col(4,2, 1, 6, "<html>Diâmetro dos ramos no colo</html>");

        PAG.getJTable_localPodas().getTableHeader().setUI(ui);

        init_handler(PAG.getJTable_localPodas());
        
        PAG.getJTable_localPodas().addKeyListener(new TableKeyListener(this));
        handler.width = PAG.getJScrollPane_localInterPodas().getWidth();
        
        // Only the displayed columns get combo editors, each backed by a shared CTabelas table.
        handler.set_col_comboF(0, 0.065, "C", CTabelas.N_Local,1,40);
        handler.set_col_comboS(2, 0.16, "C", CTabelas.Declive,1,100);
        handler.set_col_comboS(4, 0.16, "C", CTabelas.cap,1,100);
        handler.set_col_comboS(6, 0.20, "C", CTabelas.alt_desramacao,1,100);
        handler.set_col_comboS(8, 0.20, "C", CTabelas.diametro,1,100);
    }


    /**
     * Delete, move and copy add nothing to the base behaviour; the base result, including false,
     * is passed straight back.
     */
    @Override
    boolean on_del_row () {
        if (! super.on_del_row()) return false;
        return true;
    }

    @Override
    boolean on_up_row () {
        if (! super.on_up_row()) return false;
        return true;
    }

    @Override
    boolean on_copy_row () {
        if (! super.on_copy_row()) return false;
        return true;
    }
    
    /**
     * Builds a temporary CTabela holding one CBData.preds row per distinct non-empty n_local,
     * keeping the first row seen, then fills the combo with the row's current value. For example,
     * preds site values 1, empty, 1, 2 give rows 0 and 3.
     */
    void _populate_n_local(SteppedComboBox cboFiltered, int row) {
        String n_local = getColValue("n_local",row); //$NON-NLS-1$

        CTabela N_local= new CTabela();
        
        Vector<String> locs = new Vector<String>();
        
        N_local.dCol = 0;
        N_local.cCol = 0;
        
        if (! CBData.preds.dados.isEmpty()) {
            for (int i = 0; i< CBData.preds.dados.size(); i++) {
                if (!CBData.preds.getColValue("n_local", i).equalsIgnoreCase("") && !locs.contains(CBData.preds.getColValue("n_local", i))) {
                    N_local.data_table.add(CBData.preds.dados.elementAt(i));
                    locs.add(CBData.preds.getColValue("n_local", i));
                }  
            }
        }
        else {
            // With no preds rows the temporary table gets a fresh empty list, so the combo offers
            // no sites.
            N_local.data_table = new Vector<String[]>();
        }
        
        N_local._populateComboBox(cboFiltered,n_local);
    }


    @Override
    void on_update(String colname, int nRow, String v) {
       

        // A site number may appear only once: if any other row already holds v, this row's n_local
        // is blanked. For example, choosing 2 on row 4 while row 1 holds 2 leaves row 4 empty.
        if (colname.equals("n_local")) { //$NON-NLS-1$
            for (int i=0; i < df_nlines; i++) {
                if (i != nRow) {
                    if (getColValue("n_local",i).equals(v)) { //$NON-NLS-1$
                        setColValue("n_local",nRow,""); //$NON-NLS-1$
                    }   
                }
            }
        }
        
        
         // Each chosen description is turned into its code by the CTabelas lookup. declive_d feeds
         // declive and the others feed their id_ columns.
         if (colname.equals("declive_d")) { //$NON-NLS-1$
            String declive = CTabelas.Declive.lookup(1, v, 0);
            setColValue("declive", nRow, declive); //$NON-NLS-1$
        }
        
        if (colname.equals("cap")) { //$NON-NLS-1$
            String cap = CTabelas.cap.lookup(1, v, 0);
            setColValue("id_cap", nRow, cap); //$NON-NLS-1$
        }
        
        if (colname.equals("altura")) { //$NON-NLS-1$
            String altDesr = CTabelas.alt_desramacao.lookup(1, v, 0);
            setColValue("id_altura", nRow, altDesr); //$NON-NLS-1$
        }
        
        if (colname.equals("diametro")) { //$NON-NLS-1$
            String dim = CTabelas.diametro.lookup(1, v, 0);
            setColValue("id_diametro", nRow, dim); //$NON-NLS-1$
        }
        
        handler.j.repaint();
        
    }


    CHValid_Grp validar(CHValid_Grp err_list) {
        
        TabError[] e;

        // Any open cell edit is ended first, so the loop reads the values the user last entered.
        handler.stop_editing();

        if (err_list==null) err_list = new CHValid_Grp(this, "Caracterização dos Locais: Podas e Desramações");

        for (int i=0; i< dados.size(); i++) {

            String mask = getMask(i);

            e = isIncompletAll(i, mask);
            // Beyond the mask, a row that names a site or slope class but leaves CAP, height and
            // diameter all blank is reported.
            if ((getColValue("altura", i).isEmpty()) && (getColValue("diametro", i).isEmpty()) && (getColValue("cap", i).isEmpty()) && (!getColValue("declive_d", i).isEmpty() || !getColValue("n_local", i).isEmpty()) )//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
                err_list.add_msg(new CHValid_Msg("incomplet", "Linha "+(i+1)+" incorrecta: Deve estar preenchido o CAP das árvores a podar ou os campos relativos à desramação")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
            // isIncompletAll returns null or an array whose entries carry their own row and
            // column, so each message points at its cell.
            for (int ii=0; e!=null && ii<e.length; ii++) {
                err_list.add_msg(new CHValid_Msg("incomplet", e[ii].msg("Linha %L incompleta: %T - %o"), e[ii].row, e[ii].col)); //$NON-NLS-1$ //$NON-NLS-2$ ///$NON-NLS-1$
            }

            
            
        }

        return err_list;
    }
    
    /**
     * Adds no checks; it only ends editing and returns the given group, or a new empty one when
     * null is passed.
     */
    CHValid_Grp validar2(CHValid_Grp err_list) {

        handler.stop_editing();

        if (err_list==null) err_list = new CHValid_Grp(this, "Caracterização dos Locais: Podas e Desramações");

 

        return err_list;
    }
    
    /**
     * Nine characters, one per column in cols order, with n_local and declive_d always R. Height
     * and diameter become required together once either is filled. For example, height set with
     * diameter blank gives R-R---R-R, so the blank diameter is reported.
     */
    private String getMask(int nRow) {
        StringBuffer mask = new StringBuffer("");

        mask.append("R-R--");
        
        if (getColValue("altura", nRow).isEmpty() && getColValue("diametro", nRow).isEmpty())
            mask.append("----");
        else
            mask.append("-R-R");

        return mask.toString();
    }
}
