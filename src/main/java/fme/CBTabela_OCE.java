/*
 * Holds the investment expense table, where each row ties a site, typology and rubric to quantity,
 * unit value, VAT rate and realisation month. calcTotal derives the totals with and without VAT.
 * updateUI rebuilds the column model from the page's showIVA flag, showing the VAT rate and
 * VAT-inclusive total only when it is set. Typology and rubric combos are narrowed by the row's
 * site and typology, using CBData.preds and the shared RubricaF1 table. Edits and row operations
 * recompute totals and then call CBData.numerarMult and CBData.calcInvestimentos. validar checks
 * months and parcel numbers, and validar2 warns when sites in other tables lack a matching rubric.
 */
package fme;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

import javax.swing.JOptionPane;

class CBTabela_OCE extends CBTabela {
    
    @Override
    public String getPagina() {
        return "Intervencoes";
    }
   
    /**
     * Supplies showIVA, the table and the scroll pane. If the Intervencoes2 page is absent, the
     * constructor returns with started false and updateUI then does nothing.
     */
    Frame_Intervencoes2 PAG=null;
    
    /**
     * Copied from PAG.showIVA at each updateUI, so calcTotal and calcInvestimentos use the same
     * setting the columns were built with.
     */
    boolean showIVA;
    
    CBTabela_OCE() {
        tag = "Investimentos";
        
        PAG =(Frame_Intervencoes2) fmeFrame.Paginas.getPage("Intervencoes2");
        if (PAG==null) return;

        PAG.getJTable_OCE().setName("OCE_Tabela");
        showIVA = PAG.showIVA;
        // Must be true before updateUI, which returns at once otherwise.
        started=true;

        updateUI();

        // Added here rather than in updateUI, so rebuilding the columns does not attach a second
        // listener.
        PAG.getJTable_OCE().addKeyListener(new TableKeyListener(this));

        init_dados(11);
    }
    
    public void updateUI() {
        if (!started) return;
        showIVA = PAG.showIVA;

        // taxa_iva and total_com_iva take showIVA as their fifth flag, the one getMask reads as
        // visible. id_tipologia, id_rubrica and id_taxa_iva hold codes that on_update fills from
        // the chosen descriptions.
        cols = new CHTabColModel[16];
        cols[0] = new CHTabColModel("dossier", "Nº <br>Dossier", true, false, true, null); //$NON-NLS-1$
        cols[1] = new CHTabColModel("n_local", "Local", true, true, true, null); //$NON-NLS-1$
        cols[2] = new CHTabColModel("id_tipologia", "", true, false, false, null); //$NON-NLS-1$
        cols[3] = new CHTabColModel("tipologia", "Tipologia", true, true, true, null); //$NON-NLS-1$
        cols[4] = new CHTabColModel("id_rubrica", "", true, true, false, null); //$NON-NLS-1$ 
        cols[5] = new CHTabColModel("rubrica", "Rubrica", true, true, true, null); //$NON-NLS-1$
        cols[6] = new CHTabColModel("designacao", "Designação da Despesa", true, true, true, null); //$NON-NLS-1$
        cols[7] = new CHTabColModel("unidade", "Unidade Física", true, true, true, null); //$NON-NLS-1$
        cols[8] = new CHTabColModel("quantidade", "Quantificação", true, true, true, CFLib.VLD_VALOR); //$NON-NLS-1$
        cols[9] = new CHTabColModel("valor", "Valor Unitário", true, true, true, CFLib.VLD_VALOR); //$NON-NLS-1$ //$NON-NLS-2$
        cols[10] = new CHTabColModel("total_sem_iva", "Total S/IVA", true, false, true, CFLib.VLD_VALOR); //$NON-NLS-1$
        cols[11] = new CHTabColModel("id_taxa_iva", "Taxa IVA", true, true, false, CFLib.VLD_PERC); //$NON-NLS-1$
        cols[12] = new CHTabColModel("taxa_iva", "Taxa<br>IVA", true, true, showIVA, CFLib.VLD_PERC); //$NON-NLS-1$
        cols[13] = new CHTabColModel("total_com_iva", "Total C/IVA", true, false, showIVA, CFLib.VLD_VALOR); //$NON-NLS-1$
        cols[14] = new CHTabColModel("data", "<html>Data de<br> Realização<br>(A-M)</html>", true, true, true, CFLib.VLD_ANO_MES); //$NON-NLS-1$
        cols[15] = new CHTabColModel("nparcelario", "N.º P3 PINV</html>", true, true, true, null); //$NON-NLS-1$

        init_handler(PAG.getJTable_OCE());

        handler.width = PAG.getJScrollPane_OCE().getWidth();
        
        handler.set_col_text(0, .07, "C"); //$NON-NLS-1$
        handler.set_col_comboF(1, .06, null, CTabelas.N_Local1,1,60);
        handler.set_col_comboF(3, .2, null, CTabelas.TipoFlor,1,500);
        handler.set_col_comboF(5, .4, null, CTabelas.Despesas,1,300);
        handler.set_col_text(6, .5, "C"); //$NON-NLS-1$
        handler.set_col_comboS(7, .15, null, CTabelas.UniVend,1,100);
        handler.set_col_text(8, .24, "C"); //$NON-NLS-1$
        handler.set_col_text(9, .24, "C"); //$NON-NLS-1$
        handler.set_col_text(10, .24, "C"); //$NON-NLS-1$
        // The VAT rate combo and inclusive-total editor are set only when those columns are shown.
        if (showIVA) {
            handler.set_col_comboS(12, .07, null, CTabelas.Iva,1,40);
            handler.set_col_text(13, .24, "C"); //$NON-NLS-1$
        }
        handler.set_col_text(14, .12, "C"); //$NON-NLS-1$
        handler.set_col_text(15, .25, "C"); //$NON-NLS-1$

        // Totals are redone because showIVA changes how total_com_iva is derived.
        calcTotal();
    }
    
    /**
     * Same list as the site combo of the pruning table: one CBData.preds row per distinct
     * non-empty n_local, first occurrence kept.
     */
    void _populate_n_local2(SteppedComboBox cboFiltered, int row) {
        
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
            N_local.data_table = new Vector<String[]>();
        }
        
        N_local._populateComboBox(cboFiltered,n_local);
    }
    
    /**
     * Offers only the investment types recorded in CBData.preds for this row's site, matched
     * case-insensitively, skipping blanks and repeats. For example, preds rows (1, A), (1, A), (2,
     * B), (1, C) give A and C for site 1.
     */
    void _populate_tipologia(SteppedComboBox cboFiltered, int row) {
        String tipologia = getColValue("tipologia",row); //$NON-NLS-1$
        CTabela tipo= new CTabela();
        
        String currLocal = getColValue("n_local",row);
        
        Vector<String> selTipos = new Vector<String>();
        
        tipo.dCol = 2;
        tipo.cCol = 0;
        
        if (! CBData.preds.dados.isEmpty()) {
            for (int i = 0; i< CBData.preds.dados.size(); i++) {
                if (CBData.preds.getColValue("n_local", i).equalsIgnoreCase(currLocal) && 
                        !CBData.preds.getColValue("tipo_invest_d", i).equals("") && !selTipos.contains(CBData.preds.getColValue("tipo_invest_d", i))) {
                    tipo.data_table.add(CBData.preds.dados.elementAt(i));
                    selTipos.add(CBData.preds.getColValue("tipo_invest_d", i));
                }
            }
        }
        else {
            tipo.data_table = new Vector<String[]>();
        }
        
        tipo._populateComboBox(cboFiltered,tipologia);
    }
    
    void _populate_rubrica(SteppedComboBox cboFiltered, int row) {
        String tipologia = getColValue("tipologia",row); //$NON-NLS-1$
        String currRubrica = getColValue("rubrica",row); //$NON-NLS-1$
        
        // RubricaF1 is shared, so each call reconfigures it before populating. With no typology
        // its combo is cleared; otherwise it is filtered on column 2 by the code that TipoFlor
        // yields for the typology.
        if (tipologia.length() == 0) {
            CTabelas.RubricaF1.clear_combo();
        }
        else {
            String codDesp = CTabelas.TipoFlor.lookup(1, tipologia, 4);
            CTabelas.RubricaF1.set_filter(2, codDesp);
        }
        
        CTabelas.RubricaF1._populateComboBox(cboFiltered,currRubrica);
    }
    
    /**
     * Recomputes both totals for every non-empty row, and empty rows keep what they hold. The net
     * total is quantity times unit value. Without VAT display the inclusive total copies it;
     * otherwise the rate applies, cut by the pro rata share when regime_iva is 2, and the result
     * is rounded to two places. For example, 2 at 50 with rate 23 gives 100 and 123, or 113.8 with
     * pro rata 40 (100 × (1 + 0.23 × 0.6)).
     */
    public void calcTotal() {
        String val;
        double perc;
        
        if (isEmpty()) return;
        
        for (int i = 0; i < dados.size(); i++) {
            if (!isRowEmpty(i)) {
                val = _lib.to_string(_lib.to_double(getColValue("quantidade",i)) * _lib.to_double(getColValue("valor",i))); //$NON-NLS-1$ //$NON-NLS-2$
                setColValue("total_sem_iva",i,val); //$NON-NLS-1$
                // An empty net total leaves the inclusive total empty as well.
                if (val.equals(""))
                    setColValue("total_com_iva",i,val); //$NON-NLS-1$
                else if (!showIVA)
                    setColValue("total_com_iva",i,val); //$NON-NLS-1$
                else {
                    double rata=0;
                    
                    // The rate counts only when its code column is set; without id_taxa_iva it is
                    // taken as zero.
                    if (getColValue("id_taxa_iva",i).equals("")) //$NON-NLS-1$ //$NON-NLS-2$
                        perc = 0;
                    else
                        perc = _lib.to_double(getColValue("taxa_iva",i))/100; //$NON-NLS-1$
                    
                    if (CBData.RegimeIva.getByName("regime_iva").v.equals("2")) //$NON-NLS-1$ //$NON-NLS-2$
                        rata = CBData.RegimeIva.getByName("pro_rata").valueAsDouble()/100; //$NON-NLS-1$
                    perc = _lib.to_double(val)*(1+(perc*(1-rata)));
                    
                    setColValue("total_com_iva",i,_lib.round(perc, 2)+""); //$NON-NLS-1$
                }
            }
        }
    }

    @Override
    boolean on_del_row () {
        if (! super.on_del_row()) return false;

        // Once the base operation succeeds, numerarMult and calcInvestimentos refresh the shared
        // figures for the new row set. A false from the base skips both, and move and copy follow
        // the same pattern.
        CBData.numerarMult(0);
        CBData.calcInvestimentos(showIVA);
        return true;
    }

    @Override
    boolean on_up_row () {
        if (! super.on_up_row()) return false;

        CBData.numerarMult(0);
        CBData.calcInvestimentos(showIVA);
        return true;
    }

    @Override
    boolean on_copy_row () {
        if (! super.on_copy_row()) return false;

        CBData.numerarMult(0);
        CBData.calcInvestimentos(showIVA);
        return true;
    }
    
    @Override
    void on_update(String colname, int nRow, String v) {
    	// The month range check is skipped while CBData.reading_xml is set, so loading data shows
    	// no dialogs and blanks no cells.
    	if (!CBData.reading_xml && colname.equals("data")) { //$NON-NLS-1$
            if (!isEmpty() && !v.equalsIgnoreCase("")) { //$NON-NLS-1$
                // formato: ano-mes
                DateFormat formato = new SimpleDateFormat("yyyy-MM"); //$NON-NLS-1$
                Date dt = new Date();
                try {
                    dt = formato.parse(getColValue(colname, nRow));
                    
                    // Both operation dates must parse first, and only their first seven characters
                    // are compared in the yyyy-MM pattern. A row month equal to the start or end
                    // month is therefore accepted.
                    if (CFType_Data.parse_date(CBData.Operacao.getByName("inicio_investimento").v) != null && CFType_Data.parse_date(CBData.Operacao.getByName("fim_investimento").v) != null) {
                        if (dt.before(formato.parse(CBData.Operacao.getByName("inicio_investimento").v.substring(0, 7)))) { //$NON-NLS-1$
                            JOptionPane.showMessageDialog(null, "A Data inserida não pode ser anterior à Data de Início de Operação.", "Erro", JOptionPane.ERROR_MESSAGE); //$NON-NLS-1$
                            setColValue(colname, nRow, ""); //$NON-NLS-1$
                        }

                        if (dt.after(formato.parse(CBData.Operacao.getByName("fim_investimento").v.substring(0, 7)))) { //$NON-NLS-1$
                            JOptionPane.showMessageDialog(null, "A Data inserida não pode ser posterior à Data de Termo de Operação.", "Erro", JOptionPane.ERROR_MESSAGE); //$NON-NLS-1$
                            setColValue(colname, nRow, ""); //$NON-NLS-1$
                        }   
                    }
                    else {
                        // A month entered before the operation dates are filled is refused the
                        // same way: a message and a blanked cell.
                        JOptionPane.showMessageDialog(null, "Preencher em primeiro as Datas de Início e Termo de Operação", "Erro", JOptionPane.ERROR_MESSAGE); //$NON-NLS-1$
                        setColValue(colname, nRow, ""); //$NON-NLS-1$
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }
        
        if (colname.equals("tipologia")) { //$NON-NLS-1$
            setColValue("id_tipologia", nRow, CTabelas.TipoFlor.lookup(1, v, 0)); //$NON-NLS-1$
        }
        
        // The rate code is stored before calcTotal below, which reads id_taxa_iva to decide
        // whether the rate counts.
        if (colname.equals("taxa_iva")) { //$NON-NLS-1$
            setColValue("id_taxa_iva", nRow, CTabelas.Iva.lookup(1, v, 0)); //$NON-NLS-1$
        }
        
        // Any input to the totals triggers a recompute of every row, then the overall investment
        // figures.
        if (colname.equals("total_sem_iva") || //$NON-NLS-1$
                colname.equals("taxa_iva") || //$NON-NLS-1$
                colname.equals("valor") || //$NON-NLS-1$
                colname.equals("quantidade")) { //$NON-NLS-1$
            calcTotal();
            CBData.calcInvestimentos(showIVA);
        }     
        
        // An inclusive total with no net total beside it is cleared.
        if (colname.equals("total_com_iva") && getColValue("total_sem_iva", nRow).length()==0) { //$NON-NLS-1$ //$NON-NLS-2$
            setColValue("total_com_iva", nRow, "");  //$NON-NLS-1$
        }
        
        // Both unidade and id_rubrica come from the same Despesas entry. The code stored here is
        // what asRubrica later matches against.
        if (colname.equals("rubrica")) { //$NON-NLS-1$
            String uni = CTabelas.Despesas.lookup(1, v, 3);
            setColValue("unidade", nRow, uni); //$NON-NLS-1$
            
            String despesa = CTabelas.Despesas.lookup(1, v, 0);
            setColValue("id_rubrica", nRow, despesa); //$NON-NLS-1$
        }
        
        if (colname.equals("data")) { //$NON-NLS-1$
            CBData.calcInvestimentos(showIVA);
        }
        
        // Whatever column changed, numerarMult and calcInvestimentos run before the repaint.
        CBData.numerarMult(0);
        CBData.calcInvestimentos(showIVA);
        
        handler.j.repaint();
    }

    CHValid_Grp validar(CHValid_Grp err_list) {

        handler.stop_editing();

        if (err_list==null) err_list = new CHValid_Grp(this, "Caracterização dos Investimentos");

        // An empty table is reported but checking continues; the loops below then do nothing.
        if (isEmpty()) err_list.add_msg(new CHValid_Msg("Caracterização dos Investimentos", "Lista vazia")); //$NON-NLS-1$ //$NON-NLS-2$
        
        // validar data da despesa (ver se é dentro do intervalo de tempo previsto para a operação)
        
        DateFormat formato = new SimpleDateFormat("yyyy-MM");
        // Row months are checked only when both operation dates are filled. Each row reparses
        // their year-month prefixes; a parse failure leaves that bound null and skips its check,
        // and errors use level E.
        if (!CBData.Operacao.getByName("inicio_investimento").isEmpty() && !CBData.Operacao.getByName("fim_investimento").isEmpty()) {
            for (int i = 0; i < dados.size(); i++) {
                Date di = null, df = null, d = null;
                try {
                    di = formato.parse(CBData.Operacao.getByName("inicio_investimento").v.substring(0, 7));
                    df = formato.parse(CBData.Operacao.getByName("fim_investimento").v.substring(0, 7));
                } catch (ParseException ex) {
                    ex.printStackTrace();
                }
                if (!getColValue("data", i).equals("")) {
                    // Only the first two dash-separated parts of the row value reach
                    // CFType_Data.parse_date.
                    String[] s = getColValue("data", i).split("-");
                    d = CFType_Data.parse_date(s[0] + "-" +s[1]);
                }
                if (di != null && d != null && d.before(di)) {
                    err_list.add_msg(new CHValid_Msg("data1", 'E', "Linha " + (i + 1) + ": Data de realização anterior à de Inicio do investimento"));
                }
                if (df != null && d != null && df.before(d)) {
                    err_list.add_msg(new CHValid_Msg("data2", 'E', "Linha " + (i + 1) + ": Data de realização posterior à de Fim do investimento"));
                }
            }
        }
        
        for(int k =0; k!= dados.size();k++){
        	if(isRowEmpty(k)) continue;
            // A filled N.º P3 PINV must be 9 followed by twelve digits, optionally with a dash and
            // three more digits. For example, 9123456789012 and 9123456789012-001 pass, while
            // 8123456789012 and 912345678901 fail. Blank values and empty rows are not checked.
            if (!getColValue("nparcelario",k).isEmpty() && 
                    (!getColValue("nparcelario", k).matches("9\\d{12}")  &&
                            !getColValue("nparcelario", k).matches("9\\d{12}-\\d{3}"))) {
                err_list.add_msg(new CHValid_Msg("nparcelario", "Linha "+(k+1)+": Formato de N.º P3 PINV incorrecto, deve começar por 9 e ter 13 dígitos ou 13 dígitos - (traço) 3 dígitos", k, getColIndex("nparcelario")));
            }
        }
        return err_list;
    }
    
       
    /**
     * Cross-table warnings: every site in the vegetation, density-reduction and pruning tables
     * needs an investment row with one of the listed rubric codes. Unused code slots are passed as
     * empty strings.
     */
    CHValid_Grp validar2(CHValid_Grp err_list) {

        handler.stop_editing();

        if (err_list==null) err_list = new CHValid_Grp(this, "Caracterização dos Investimentos");
        
        /* Controlo da Vegetação Espontânea (01) */ 
        asRubrica(CBData.LocalInter, "01", "02", "08", "09", 1, err_list);
        
        /* Redução de Densidades (03) */ 
        asRubrica(CBData.controlos, "03", "", "", "", 2, err_list);

        /* Desramações ou Podas (39) (04) */
        asRubrica(CBData.Podas, "39","04","","",3, err_list);

        return err_list;
    }
    
    private String getMask(int nRow) {
        StringBuffer mask = new StringBuffer("RR-R-RR-RR--"); //$NON-NLS-1$

        if (cols[12].visible) 
            mask.append("-"); //$NON-NLS-1$
        else 
            mask.append("-"); //$NON-NLS-1$

        if (getColValue("id_rubrica", nRow).equals("31"))  //$NON-NLS-1$ //$NON-NLS-2$
            mask.append("-R"); //$NON-NLS-1$
        else 
            mask.append("-R"); //$NON-NLS-1$
        
        mask.append("-R"); //$NON-NLS-1$

        return mask.toString();
    }
    
    /**
     * For each row of tabela with a site number, scans CBData.OCE for a row with the same site and
     * an accepted rubric, stopping at the first hit. With val2 empty only val1 counts; otherwise
     * val1, val2 and any non-empty val3 or val4 count. A site listed twice in tabela is checked
     * and warned about twice.
     */
    CHValid_Grp asRubrica(CBTabela tabela, String val1, String val2, String val3, String val4, int local, CHValid_Grp err_list) {
        boolean find = false;
        
        for (int i=0; i < tabela.dados.size(); i++) {          
            find = false;
            if(!tabela.getColValue("n_local", i).equals("")){
                // Sites are compared as integers after the (int) cast, so text forms converting to
                // the same number match.
                int nLocal = (int)_lib.to_double(tabela.getColValue("n_local", i));
                for (int j=0; j < CBData.OCE.dados.size(); j++) {
                    if (nLocal == (int)_lib.to_double(CBData.OCE.getColValue("n_local", j))) {
                      if (!val2.equals("")) {
                          if (CBData.OCE.getColValue("id_rubrica", j).equals(val1) || CBData.OCE.getColValue("id_rubrica", j).equals(val2) ||
                                  (!val3.equals("") && CBData.OCE.getColValue("id_rubrica", j).equals(val3)) || (!val4.equals("") && CBData.OCE.getColValue("id_rubrica", j).equals(val4)))
                              find = true;
                      }
 
                      else if (CBData.OCE.getColValue("id_rubrica", j).equals(val1))
                          find = true;
                  }
                    if (find) {
                        break;
                    }
                }
                // local chooses the warning text, and values other than 1, 2 and 3 add nothing.
                // These warnings use level W, unlike the E errors in validar.
                if (!find) {
                    if (local == 1) {
                        err_list.add_msg(new CHValid_Msg("id_rubrica", 'W', "É necessário, para o local "+nLocal+", seleccionar a rubrica Controlo da Vegetação Espontânea")); 
                    }
                    else if (local == 2) {
                        err_list.add_msg(new CHValid_Msg("id_rubrica", 'W', "É necessário, para o local "+nLocal+", seleccionar a rubrica Redução de Densidades")); 
                    }
                    else if (local == 3) {
                        err_list.add_msg(new CHValid_Msg("id_rubrica", 'W', "É necessário, para o local "+nLocal+", seleccionar a rubrica Desramações ou Podas")); 
                    }
                }
                   
            }
        }
        
        
        return err_list;
    }
}
