/*
 * Binds the "Operacao" page: the constructor ties text fields and option groups to Frame_Operacao
 * widgets and computes the date limits, on_update reacts to each field change, and the validar
 * methods fill error groups. On a change, on_update checks the investment start and end dates
 * against today, today plus 24 months, January 1 two years ahead and each other, clearing a
 * rejected field after an error dialog. Unticking a typology box clears matching typologies in
 * CBData.preds, and a full date range sends year limits to CBData.FinancInd. The limits are fixed
 * at construction time.
 */
package fme;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Vector;

import javax.swing.JOptionPane;

class CBRegisto_Operacao extends CBRegisto
{
    @Override
    public String getPagina() { return "Operacao"; }

    /**
     * Stays null when the "Operacao" page is missing, in which case no fields are registered.
     */
    Frame_Operacao PAG = null;

    /**
     * Parses and formats "yyyy-MM-dd" strings; both the limits and the values shown in error
     * dialogs use this format.
     */
    private DateFormat data_in = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * dti is today at midnight and dtf is that day plus limite_meses months; both are set once in
     * the constructor.
     */
    private Date dti,dtf;
    /**
     * Maximum span in months, measured from today for dtf and from the entered start date when the
     * end date is checked.
     */
    private int limite_meses = 24;
    /**
     * Shared calendar that the constructor moves forward by limite_meses, so after construction it
     * no longer holds the current time.
     */
    private Calendar cal = Calendar.getInstance();
    private String data_act,data_fm;
    /**
     * dti_max is January 1 of the year after next, so an object built in year Y gets Y+2-01-01;
     * start dates on or after it are rejected. data_ini_max is its text for the message.
     */
    private Date dti_max; private int  anoMax; private String data_ini_max;

    
    CBRegisto_Operacao()
    { 
        // Limits are computed before the page check, so they are set even without the page. A
        // ParseException only prints a trace and leaves the later limits null.
        try {
      
            //limite para Data Max
             anoMax = cal.get(cal.YEAR);
             System.out.println(anoMax);
             dti_max = CFType_Data.FMT.parse(String.valueOf(anoMax+2) +  "-" + "01-01");
             data_ini_max = CFType_Data.FMT.format(dti_max);
             
            //Data Actual
            data_act = data_in.format(cal.getTime());
            // Formatting then parsing drops the time of day, so a start date equal to today is not
            // "before" dti.
            dti = data_in.parse(data_act);
            
            //Data Final
            cal.add(Calendar.MONTH, limite_meses );
            data_fm = data_in.format(cal.getTime());
            dtf = data_in.parse(data_fm);       
        } catch (ParseException e) {
            e.printStackTrace();
        }
        this.tag = "Operacao";

        // Without the page nothing is bound and started stays false.
        PAG = (Frame_Operacao) fmeFrame.Paginas.getPage("Operacao");
        if (PAG == null) return;
        this.started = true;

        // Values for the two-box option groups below; validar treats "1" as the yes answer.
        final  String[] opt2 = {"1", "0"};

        
        Campos.add(new CHCampo_Text ("nuts2",PAG.getJTextField_Regiao(),null));
        Campos.add(new CHCampo_Text ("nuts3",PAG.getJTextField_NutsIII(),null));
        Campos.add(new CHCampo_Text ("designacao_florestal",PAG.getJTextField_designacao(),null));
        Campos.add(new CHCampo_Text ("prof",PAG.getJTextField_Prof(),null));
        Campos.add(new CHCampo_Text ("diploma1",PAG.getJTextField_diploma(),null));
        Campos.add(new CHCampo_Text ("diploma2",PAG.getJTextField_diploma1(),CFLib.VLD_NUM, this));
        Campos.add(new CHCampo_Text ("diploma3",PAG.getJTextField_diploma11(),CFLib.VLD_ANO, this));
        Campos.add(new CHCampo_Text ("diploma_data",PAG.getJTextField_diploma111(),CFLib.VLD_DATA, this));
        Campos.add(new CHCampo_Text("pgf_referencia", PAG.getJTextField_PGF_referencia(),null));
        // insercao_zif drives the ZIF fields: on_update forwards it to CBData.preds, and validar
        // requires the ZIF fields when it is "1".
        CHCampo_Opt creg = new CHCampo_Opt ("insercao_zif",opt2, this );
        creg.addComponent(PAG.getJCheckBox_ZIF_Sim());
        creg.addComponent(PAG.getJCheckBox_ZIF_Nao());
        creg.dummy = PAG.jCheckBox_ZIF_Clear;
        Campos.add(creg);
        creg = new CHCampo_Opt ("pgf_aprovado",opt2, this );
        creg.addComponent(PAG.getJCheckBox_PGF_Sim1());
        creg.addComponent(PAG.getJCheckBox_PGF_Nao1());
        creg.dummy = PAG.jCheckBox_PGF_Clear;
        Campos.add(creg);
        Campos.add(new CHCampo_Text ("designacao_zif",PAG.getJTextField_Zif(),null));  
        Campos.add(new CHCampo_Text ("nprodutores",PAG.getJTextFieldNProdutores(),CFLib.VLD_NUM_0));
        
        // Single-value options for the subaction and its typologies; on_update and validar2311
        // treat an empty value as not selected.
        final  String[] opt1 = {"1"};
        // a2311 gates validar2311 and is also passed as a flag to on_update_limites.
        CHCampo_Opt campo = new CHCampo_Opt ("a2311",opt1, this );        
        campo.addComponent(PAG.getJCheckBox_2331());
        campo.dummy = PAG.jCheckBox_2331_Clear;                
        Campos.add(campo);         
        
        
        // Each of these five typology boxes clears its matching typologies in CBData.preds through
        // on_update when emptied, and validar2311 needs at least one of them when a2311 is set.
        campo = new CHCampo_Opt ("rede_primaria_faixas",opt1, this );        
        campo.addComponent(PAG.getJCheckBox_2331_1());
        campo.dummy = PAG.jCheckBox_2331_1_Clear;                
        Campos.add(campo);            
        campo = new CHCampo_Opt ("mosaicos_parcelas",opt1, this );        
        campo.addComponent(PAG.getJCheckBox_2331_2());
        campo.dummy = PAG.jCheckBox_2331_2_Clear;                
        Campos.add(campo);            
        campo = new CHCampo_Opt ("const_pontos_agua",opt1, this );        
        campo.addComponent(PAG.getJCheckBox_2331_3());
        campo.dummy = PAG.jCheckBox_2331_3_Clear;                
        Campos.add(campo);           
        campo = new CHCampo_Opt ("benef_pontos_agua",opt1, this );        
        campo.addComponent(PAG.getJCheckBox_2331_4());
        campo.dummy = PAG.jCheckBox_2331_4_Clear;                
        Campos.add(campo);    
        campo = new CHCampo_Opt ("rede_secundaria_faixas",opt1, this );        
        campo.addComponent(PAG.getJCheckBox_2331_5());
        campo.dummy = PAG.jCheckBox_2331_5_Clear;                
        Campos.add(campo);  
                
        Campos.add(new CHCampo_Text("investimento_total", PAG.getJTextField_invTotal(), CFLib.VLD_VALOR_0));
        // The two investment dates are checked against each other and the fixed limits in
        // on_update, and validar requires both.
        Campos.add(new CHCampo_Text("inicio_investimento", PAG.getJTextField_initInv(),CFLib.VLD_DATA,this));
        Campos.add(new CHCampo_Text("fim_investimento", PAG.getJTextField_endInv(),CFLib.VLD_DATA,this));
          
    }

    // Clears the ZIF related fields
    void notZif()
    {
        this.getByName("pgf_aprovado").clear();
        this.getByName("designacao_zif").clear();
        this.getByName("pgf_referencia").clear();
        this.getByName("diploma1").clear();
        this.getByName("diploma2").clear();
        this.getByName("diploma3").clear();
        this.getByName("diploma_data").clear();
    }

    @Override
    void on_update(String tag)
    {
        String tmp_data_fm = "";
        // The date checks run only for user edits, or while reading data whose exportado flag is
        // "0"; the later branches run in every case.
        if (!CBData.reading_xml || CBData.exportado.equals("0")){
        // Start date rules, in order: not before today; before dti_max; then not after today plus
        // 24 months when there is no end date, or not after the end date when there is one.
        if(tag.equals("inicio_investimento") && !this.getByName("inicio_investimento").isEmpty()){
            DateFormat data = new SimpleDateFormat("yyyy-MM-dd");
            Date d_temp_f ;
            Date dt= new Date();       
            try {
                // If parsing fails, dt keeps the current time and the checks below run on it.
                dt=data.parse(this.getByName("inicio_investimento").v);
            } catch (ParseException e) {
                e.printStackTrace();
            }   
            // A failed check clears the field but does not return, so the checks below still
            // compare the same dt.
            if(dt.before(dti)){
                JOptionPane.showMessageDialog(null,"A Data inserida não pode ser anterior a " + data_act,"Erro",JOptionPane.ERROR_MESSAGE);
                this.getByName("inicio_investimento").clear();
            }
            
            //data limite para Data Max
            if(!dt.before(dti_max)){
                JOptionPane.showMessageDialog(null,"A Data inserida não pode ser posterior a " + data_ini_max,"Erro",JOptionPane.ERROR_MESSAGE);
                this.getByName("inicio_investimento").clear();
                this.getByName("fim_investimento").setStringValue("");
            }
           
            // With no end date, the only upper bound is dtf: from today D, a start of D plus 25
            // months is rejected.
            if (this.getByName("fim_investimento").isEmpty()){
                if(dt.after(dtf)){
                    JOptionPane.showMessageDialog(null,"A Data inserida não pode ser posterior a " + data_fm,"Erro",JOptionPane.ERROR_MESSAGE);
                    this.getByName("inicio_investimento").clear();
                    }
            } else {
                d_temp_f = new Date();
                try {d_temp_f=data.parse(this.getByName("fim_investimento").v);
                }  catch (ParseException e) {e.printStackTrace();}
                if (dt.after(d_temp_f)){
                JOptionPane.showMessageDialog(null,"A Data inserida não pode ser posterior a " + data_in.format(d_temp_f),"Erro",JOptionPane.ERROR_MESSAGE);
                this.getByName("inicio_investimento").clear();
                }
             }
        }

        // End date rules: not before today; then not after today plus 24 months when there is no
        // start date, or, when there is one, not after start plus 24 months and not before the
        // start.
        if(tag.equals("fim_investimento") && !this.getByName("fim_investimento").isEmpty()){
            DateFormat data = new SimpleDateFormat("yyyy-MM-dd");
            Date d_temp_f;
            Date dt= new Date();
            // dtv keeps the current time when the start date is empty; it is compared only when a
            // start exists.
            Date dtv= new Date();
            try {
                dt=data.parse(this.getByName("fim_investimento").v);
                if(!this.getByName("inicio_investimento").isEmpty())
                    dtv=data.parse(this.getByName("inicio_investimento").v);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            if(dt.before(dti)){
                JOptionPane.showMessageDialog(null,"A Data inserida não pode ser anterior a " + data_act,"Erro",JOptionPane.ERROR_MESSAGE);
                this.getByName("fim_investimento").clear();
            }
            
            if (this.getByName("inicio_investimento").isEmpty()){
                if(dt.after(dtf)){
                    JOptionPane.showMessageDialog(null,"A Data inserida não pode ser posterior a " + data_fm,"Erro",JOptionPane.ERROR_MESSAGE);
                    this.getByName("fim_investimento").clear();
                    }
            } else {
                // The cap is rebuilt from the entered start: a start S gives a latest end of S
                // plus 24 months, formatted and reparsed so it compares at midnight.
                d_temp_f = new Date(); 
                try {
                    Date temp_i =  data.parse(this.getByName("inicio_investimento").v);
                    Calendar cl = Calendar.getInstance(); cl.setTime(temp_i);
                    cl.add(Calendar.MONTH, limite_meses );
                    tmp_data_fm = data_in.format(cl.getTime());
                    d_temp_f = data_in.parse(tmp_data_fm);   
                }  catch (ParseException e) {e.printStackTrace();}
                if (dt.after(d_temp_f)){
                    JOptionPane.showMessageDialog(null,"A Data inserida não pode ser posterior a " + tmp_data_fm,"Erro",JOptionPane.ERROR_MESSAGE);
                    this.getByName("fim_investimento").clear();
                }
                if (!this.getByName("inicio_investimento").isEmpty()){
                    if (dt.compareTo(dtv)<0 ) {                                       
                    JOptionPane.showMessageDialog(null,"A Data de Conclusão não pode ser anterior à Data de Início","Erro",JOptionPane.ERROR_MESSAGE);
                    this.getByName("fim_investimento").clear();
                          }
                   }
            }
        }
      }
       
        // Tells CBData.preds whether the project is inside a ZIF, passing true only for "1".
        if (tag.equals("insercao_zif")) {
            String s = this.getByName("insercao_zif").v;
            boolean b = (s.equals("1") == true);
            CBData.preds.updateUI(b);
        }

        // When any of the six alineaA fields changes and at least one holds a value, this method
        // is called again with the "alineaB_parcelas" tag.
        if ((tag.equalsIgnoreCase("alineaA_parcelas1") ||
                tag.equalsIgnoreCase("alineaA_parcelas2") ||
                    tag.equalsIgnoreCase("alineaA_parcelas3") ||
                        tag.equalsIgnoreCase("alineaA_area1") ||
                            tag.equalsIgnoreCase("alineaA_area2") ||
                                tag.equalsIgnoreCase("alineaA_area3")) &&
                                    (!this.getByName("alineaA_parcelas1").v.equalsIgnoreCase("") ||
                                    !this.getByName("alineaA_parcelas2").v.equalsIgnoreCase("")||
                                    !this.getByName("alineaA_parcelas3").v.equalsIgnoreCase("") ||
                                    !this.getByName("alineaA_area1").v.equalsIgnoreCase("") ||
                                    !this.getByName("alineaA_area2").v.equalsIgnoreCase("") ||
                                    !this.getByName("alineaA_area3").v.equalsIgnoreCase("") ))
        {
            this.on_update("alineaB_parcelas");
        }  
        
        // When a typology box is emptied, the values lookupMultiple returns for that box's pattern
        // in CTabelas.TipoFlor go to CBData.preds.clearTipologia; each box uses its own pattern.
        if (tag.equals("rede_primaria_faixas")&& this.getByName(tag).isEmpty()) {
            Vector<String> v = CTabelas.TipoFlor.lookupMultiple(3, "0000000000001", 0);
            CBData.preds.clearTipologia(v);
        }
        if (tag.equals("mosaicos_parcelas")&& this.getByName(tag).isEmpty()) {
            Vector<String> v = CTabelas.TipoFlor.lookupMultiple(3,"0000000000010", 0);
            CBData.preds.clearTipologia(v);
        }     
        if (tag.equals("const_pontos_agua")&& this.getByName(tag).isEmpty()) {
            Vector<String> v = CTabelas.TipoFlor.lookupMultiple(3, "0000000000100", 0);
            CBData.preds.clearTipologia(v);
        } 
       if (tag.equals("benef_pontos_agua")&& this.getByName(tag).isEmpty()) {
            Vector<String> v = CTabelas.TipoFlor.lookupMultiple(3, "0000000001000", 0);
            CBData.preds.clearTipologia(v);
        }  
       if (tag.equals("rede_secundaria_faixas")&& this.getByName(tag).isEmpty()) {
            Vector<String> v = CTabelas.TipoFlor.lookupMultiple(3, "0000001000000", 0);
            CBData.preds.clearTipologia(v);
        } 
      // a2333_1 and a2333_2 are handled the same way, each with its own pattern.
      if (tag.equals("a2333_1")&& this.getByName(tag).isEmpty()) {
            Vector<String> v = CTabelas.TipoFlor.lookupMultiple(3, "0000000010000", 0);
            CBData.preds.clearTipologia(v);
        }
      if (tag.equals("a2333_2")&& this.getByName(tag).isEmpty()) {
            Vector<String> v = CTabelas.TipoFlor.lookupMultiple(3, "0000000100000", 0);
            CBData.preds.clearTipologia(v);
        }
      
      // Any change of a2311, a2332 or a2333 refreshes CBData.elab, renumbers with numerarMult(0)
      // and recalculates investments using the RegimeIva setting.
      if (tag.equals("a2311")|tag.equals("a2332")|tag.equals("a2333")) {
            CBData.elab.updateUI();
            CBData.numerarMult(0);
            CBData.calcInvestimentos(CBData.RegimeIva.isIva());
     
        }   
      // An emptied a2332 clears its own pattern, after the recalculation above.
      if (tag.equals("a2332") && this.getByName(tag).isEmpty()) {
            Vector<String> v = CTabelas.TipoFlor.lookupMultiple(3, "0100000000000", 0);
            CBData.preds.clearTipologia(v);
        } 
      
       // Once both dates hold values, the year range goes to CBData.FinancInd together with
       // whether a2311 is set.
       if ((tag.equals("inicio_investimento") || tag.equals("fim_investimento")) && 
           (!this.getByName("inicio_investimento").v.equalsIgnoreCase("") && 
             !this.getByName("fim_investimento").v.equalsIgnoreCase("")))  
             {                     
               String[] ano1 = this.getByName("inicio_investimento").v.split("-");
               double anoI = _lib.to_double(ano1[0]);
               String[] ano2 = this.getByName("fim_investimento").v.split("-");
               double anoF = _lib.to_double(ano2[0]);  
                // The range starts the year before the start year and ends at the end year, capped
                // at start year plus 5 when the years differ by 6 or more. With start year S, an
                // end year of S+7 gives S-1 to S+5, and S+3 gives S-1 to S+3.
                if ((anoF-anoI) >= 6) 
                   CBData.FinancInd.on_update_limites(Integer.parseInt(ano1[0])-1,Integer.parseInt(ano1[0])+5,!CBData.Operacao.getByName("a2311").isEmpty() ); 
                 else   
                   CBData.FinancInd.on_update_limites(Integer.parseInt(ano1[0])-1,Integer.parseInt(ano2[0]),!CBData.Operacao.getByName("a2311").isEmpty() ); 
        }
      
        
        
    }

    CHValid_Grp validar2311(CHValid_Grp err_list)
    {
        if (err_list == null) err_list = new CHValid_Grp(this, "Subacção 2.3.1.1: Defesa da floresta contra incêndios");

        // A set a2311 needs at least one of the five typology boxes.
        if (!this.getByName("a2311").isEmpty()){
            if (this.getByName("rede_primaria_faixas").isEmpty() &&
                    this.getByName("mosaicos_parcelas").isEmpty()&&
                        this.getByName("const_pontos_agua").isEmpty()&&
                              this.getByName("benef_pontos_agua").isEmpty()&&
                                 this.getByName("rede_secundaria_faixas").isEmpty() )
                err_list.add_msg(new CHValid_Msg("", "Necessário seleccionar pelo menos uma tipologia de investimento"));
        }

        // Repeats on_update's end-date cap at validation time with CFType_Data's parser and
        // format, so it also covers values that on_update skipped while reading XML.
        if (this.getByName("a2311").v.equals("1")){                
            if ((!this.getByName("inicio_investimento").isEmpty() && !this.getByName("fim_investimento").isEmpty())){
                Date temp_i = CFType_Data.parse_date(this.getByName("inicio_investimento").v);
                Calendar cl = Calendar.getInstance(); cl.setTime(temp_i);
                cl.add(Calendar.MONTH, limite_meses );
                String tmp_data_fm = CFType_Data.FMT.format(cl.getTime());
                Date d_temp_f = null;
                try {
                    d_temp_f = CFType_Data.FMT.parse(tmp_data_fm);
                }  catch (ParseException e) {e.printStackTrace();}
                // d_temp_f is null only when reparsing fails, and the cap check is then skipped.
                if ( d_temp_f!= null && CFType_Data.parse_date(this.getByName("fim_investimento").v).after(d_temp_f)) 
                    err_list.add_msg(new CHValid_Msg("fim_investimento", 
                    "A Data inserida não pode ser posterior a " + data_in.format(d_temp_f)));
            }
        
            // The number of producers is required when a2311 is "1".
            if (this.getByName("nprodutores").isEmpty())
                err_list.add_msg(new CHValid_Msg("", "Necessário preencher o número de produtores"));
        }
        
        return err_list;
    }
    
    CHValid_Grp validar2332(CHValid_Grp err_list)
    {
        if (err_list == null) err_list = new CHValid_Grp(this, "Subacção2.3.1.2:  Minimização de riscos bióticos após incêndio");


        if (!this.getByName("a2332").isEmpty()){
            String esp = CTabelas.Especies.lookup(0, this.getByName("especie").getStringValue(),2);
            // "1" gives a limit of 5 and anything else 25. The size must be strictly greater, so
            // with flag "1" a pgf_dim of 5 fails and 5.1 passes.
            double lim = (esp.equals("1")? 5 : 25);
            if( _lib.to_double(this.getByName("pgf_dim").getStringValue())<=lim)
           err_list.add_msg(new CHValid_Msg("dim", "Dimensão do PGF tem de ser superior a " + lim));
        }
        return err_list;
    }
            
    /**
     * Main page check: required fields, ZIF details when insercao_zif is "1", and the order and
     * earliest start of the investment dates.
     */
    CHValid_Grp validar(CHValid_Grp err_list)
    {
        if (err_list == null) err_list = new CHValid_Grp(this, "Caracterização da Operação");
        
        if (this.getByName("designacao_florestal").isEmpty()) {
            err_list.add_msg(new CHValid_Msg("des", "Designação da exploração florestal - %o"));
        }
        
        if (this.getByName("insercao_zif").isEmpty()) {
            err_list.add_msg(new CHValid_Msg("insercao_zif", "O projecto situa-se no âmbito de uma ZIF ? - %o"));
        } else if (this.getByName("insercao_zif").getStringValue().equalsIgnoreCase("1")) {

            if (this.getByName("designacao_zif").isEmpty()) {
                err_list.add_msg(new CHValid_Msg("designacao_zif", "ZIF - %o"));
            }
            
            if (this.getByName("diploma1").isEmpty())
                err_list.add_msg(new CHValid_Msg("dip", "Diploma de criação - %o"));
            
            if (this.getByName("diploma2").isEmpty() ||this.getByName("diploma3").isEmpty()) 
                err_list.add_msg(new CHValid_Msg("dip", "Diploma de criação(N.º) - %o"));
            
            if (this.getByName("diploma_data").isEmpty()) 
                err_list.add_msg(new CHValid_Msg("dip", "Diploma de criação(data) - %o"));

            // The PEIF reference is required only when pgf_aprovado is "1"; "0" needs nothing
            // more.
            if (this.getByName("pgf_aprovado").isEmpty()) {
                err_list.add_msg(new CHValid_Msg("pgf_aprovado", "PEIF aprovado? - %o"));
            } else if (this.getByName("pgf_aprovado").getStringValue().equalsIgnoreCase("1")) {
                if (this.getByName("pgf_referencia").isEmpty()) {
                    err_list.add_msg(new CHValid_Msg("ref", "Referência PEIF - %o"));
                }
            }
        }

        //Inicio e fim de investimento
        boolean hasInit = false, hasEnd=false;
        if (this.getByName("inicio_investimento").isEmpty())
            err_list.add_msg(new CHValid_Msg("inicio_investimento", "Data de Início do Investimento - %o"));
        else
            hasInit = true;
                
        if (this.getByName("fim_investimento").isEmpty())
            err_list.add_msg(new CHValid_Msg("fim_investimento", "Data de Conclusão do Investimento - %o"));
        else
            hasEnd = true;
        
        //Se ambos exitem verifica ordenação
        if(hasInit && hasEnd){
            // Equal dates pass, because only a start strictly after the end is reported.
            Date dt_init = CFLib.VLD_DATA.parse_date(this.getByName("inicio_investimento").v);
            Date dt_end = CFLib.VLD_DATA.parse_date(this.getByName("fim_investimento").v);
            if (dt_init.after(dt_end ))
                err_list.add_msg(new CHValid_Msg("dates", "Data de Conclusão anterior à Data de Inicio"));
           // The start must not fall before the fixed limit date named in the message; this holds
           // even for values on_update accepted.
           Date limit = CFLib.VLD_DATA.parse_date("2010-10-13");
           if( dt_init.before(limit))
                err_list.add_msg(new CHValid_Msg("inicio_investimento", "A Data de Início de Investimento não pode ser anterior a 2010-10-13"));
        }
        
        return err_list;
    }

}
