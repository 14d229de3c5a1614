/*
 * Edits the elaboration and monitoring cost rows shown on the "Intervencoes2" page, with one row
 * per action flagged in the operation data. The constructor sets a lower date limit three months
 * before the moment the table is built, then calls updateUI. updateUI builds the columns and the
 * row handler, using the page's showIVA setting. Each edit goes through on_update. It checks the
 * realisation year-month against that limit and the operation end date, fills the with-VAT cost
 * through calcTotal and recomputes the investment totals. validar repeats the date checks for
 * every row when the form is validated.
 */
package fme;

import java.awt.Rectangle;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import javax.swing.JOptionPane;

class CBTabela_elaboracao extends CBTabela
{
  public String getPagina() { return "Intervencoes2"; }
  /**
   * Page that owns the table's scroll pane and JTable; null when the page is not registered, and
   * then the table is never started.
   */
  Frame_Intervencoes2 PAG=null;
  /**
   * Copied from the page on each updateUI; decides whether the VAT rate and with-VAT cost columns
   * are shown and filled.
   */
  boolean showIVA;
 
  private int limite_meses=3;
  
  private Calendar cal =Calendar.getInstance();
  /**
   * Earliest accepted realisation date, derived once in the constructor; on_update and validar
   * compare against it at year-month precision only.
   */
  private java.util.Date data_limite_inf;

  
  CBTabela_elaboracao()
  {
    tag = "Elaboracao"; // tag para o xml
    PAG = (Frame_Intervencoes2)fmeFrame.Paginas.getPage(getPagina());
    
    
    // Without the page there is nothing to lay out, so started stays false and no columns are
    // built.
    if(PAG==null) return; 
    started=true;
    
    cal.add(Calendar.MONTH, -limite_meses);
    
    // Format and parse again through VLD_DATA so the limit keeps only what that date format holds.
    data_limite_inf = CFLib.VLD_DATA.parse_date(CFLib.VLD_DATA.FMT.format(cal.getTime()));

    
    updateUI();
  }
  
  void updateUI()
  {
    showIVA      = PAG.showIVA;

    // taxa_iva (index 3) is never shown; taxa_iva_d and com_iva show only when showIVA is on.
    cols = new CHTabColModel[7];
    cols[0]=new CHTabColModel ("dossier_d"       ,"<html>N.º no Dossier</html>",   true, false, true, null);
    cols[1]=new CHTabColModel ("accao_d"        ,"<html>Acção</html>",             true, false, true, null);
    cols[2]=new CHTabColModel   ("sem_iva"       ,"<html>Custo s/ IVA</html>",       true, true, true,  CFLib.VLD_VALOR_0);
    cols[3]=new CHTabColModel ("taxa_iva"       ,"<html>Taxa IVA</html>",            true, true, false, CFLib.VLD_VALOR_0);
    cols[4]=new CHTabColModel   ("taxa_iva_d"     ,"<html>Taxa IVA</html>",            true, true, showIVA, CFLib.VLD_VALOR_0);
    cols[5]=new CHTabColModel   ("com_iva"       ,"<html>Custo c/ IVA</html>",      true, false,showIVA, CFLib.VLD_VALOR_0);
    cols[6]=new CHTabColModel   ("data_rel"      ,"<html>Data de<br> Realização<br>(A-M)</html>", true, true, true, CFLib.VLD_ANO_MES);
    
    int n=0;
    // n becomes 1 when operation field a2311 is filled, else 0; it is the number of preset rows.
    n += CBData.Operacao.getByName("a2311").isEmpty()?0:1;
    
    init_dados(n);

    // Height grows with the row count: n=0 gives 78, n=1 gives 78+22=100.
    PAG.getJScrollPane_elab().setBounds(new Rectangle(14, 36, 529, 78+(23-n)*n));

    PAG.getJTable_elab().addKeyListener(new TableKeyListener(this));
    
    init_handler(new CHTabQuadro(),PAG.getJTable_elab());
    handler.width=PAG.getJScrollPane_elab().getWidth();
    force_xml=true;
    handler.set_col_text(0,0.15,"C"); // dossier
    handler.set_col_text(1,0.2,"C"); // acção
    handler.set_col_text(2,.258,"C"); // valor
    if (showIVA)
    {
      handler.set_col_comboS(4,.1, null,CTabelas.Iva,1,100);
      handler.set_col_text(5,.258,"C"); // iva
    }
    handler.set_col_text(6,.12,"C"); // data
    // n is reused as the next row index for the preset action labels.
    n=0;

    // The single preset row is labelled with action 231.1 only when a2311 is filled.
    if (!CBData.Operacao.getByName("a2311").isEmpty()) { setColValue("accao_d",n++,"231.1"); }
    ((CHTabQuadro)handler).start_rows();
    CBData.numerarMult(0);
  }
  

  // calcula os valores com iva com as taxas de iva
  public void calcTotal()
  {
    if (isEmpty()) return;
    for (int i=0;i<dados.size();i++)
    {
      if (isRowEmpty(i)) continue;
      String val = getColValue("sem_iva",i);
      if (val.equals("")) 
	setColValue("com_iva",i,val);
      else if(!showIVA) setColValue("com_iva",i,val);
      else
      {
        double rata=0;
        // The rate cell holds a whole percentage, so Integer.parseInt needs an integer string such
        // as "23", giving 0.23.
        double perc= getColValue("taxa_iva_d",i).equals("") ? 0: Integer.parseInt(getColValue("taxa_iva_d",i))/100.0;
        // In VAT regime "2" only the part of the VAT not covered by the pro-rata counts. Example:
        // cost 1000, rate 23, pro-rata 40 gives 1000*(1+0.23*0.6)=1138; other regimes give 1230.
        if(CBData.RegimeIva.getByName("regime_iva").v.equals("2"))
          rata=CBData.RegimeIva.getByName("pro_rata").valueAsDouble()/100.0;  
        perc = _lib.to_double(val)*(1+perc*(1-rata));
        setColValue("com_iva",i,String.valueOf(perc));
      }
    } 
  }
   
  void on_update(String colname, int nRow,String v)
  {
   // Skipped while the XML is being loaded, so stored dates are not re-checked and no dialogs pop
   // up during reading.
   if (!CBData.reading_xml && colname.equals("data_rel") && !isEmpty() && !v.equalsIgnoreCase(""))
    {
      
      SimpleDateFormat formato = new SimpleDateFormat ("yyyy-MM");
      java.util.Date dt = new java.util.Date();
      try
      {
        dt= formato.parse(getColValue(colname,nRow));


        if( (CFLib.VLD_DATA.parse_date(CBData.Operacao.getByName("inicio_investimento").v)!=null) && 
            (CFLib.VLD_DATA.parse_date(CBData.Operacao.getByName("fim_investimento").v)!=null))
        {
          
          // The limit is cut to "yyyy-MM" so any day inside the limit month still passes; a
          // failing date is cleared, and the end-date check below may show a second dialog.
          if(dt.before((formato.parse(formato.format(data_limite_inf).substring(0, 7)))))
          {
              JOptionPane.showMessageDialog(null, "A Data inserida não pode ser anterior à Data de submissão menos "+limite_meses+" meses.", "Erro", JOptionPane.ERROR_MESSAGE);
              setColValue(colname,nRow,"");
          }
          if(dt.after((formato.parse(CBData.Operacao.getByName("fim_investimento").v))))
          {
              JOptionPane.showMessageDialog(null, "A Data inserida não pode ser posterior à Data de Termo de Operação.", "Erro", JOptionPane.ERROR_MESSAGE);
              setColValue(colname,nRow,"");
          }
        }
        else
        {
          // A date cannot be judged without both operation dates, so it is cleared until those are
          // filled.
          JOptionPane.showMessageDialog(null, "Preencher em primeiro as Datas de Início e Termo de Operação", "Erro", JOptionPane.ERROR_MESSAGE);
          setColValue(colname,nRow,"");
        }
      } catch (ParseException e)
    {
      e.printStackTrace();
    }
    }
   // A date change is handled like a cost change so the totals below are recomputed.
   if (colname.equals("data_rel")) colname="sem_iva";
   if (colname.equals("taxa_iva_d")||colname.equals("sem_iva")) 
   {

       calcTotal();
       // actualizar final !!
       double total,totaliva;
       totaliva=0;total=0;
       for (int i=0;i<dados.size();i++)
       {
         total +=_lib.to_double(getColValue("sem_iva",i));
         totaliva +=_lib.to_double(getColValue("com_iva",i));
       }
       // Pushes the new row values into the investment totals, with or without VAT as shown on the
       // page.
       CBData.calcInvestimentos(showIVA);
   }
   CBData.numerarMult(0);
   handler.j.repaint();
  }
  

  CHValid_Grp validar(CHValid_Grp err_list)
  {
    int i,j;
    TabError[] e;
    String mask;
    // Ends any cell edit in progress so its value is in the data before checking.
    handler.stop_editing();
    // A null group starts a new one named for this table; otherwise errors are added to the
    // caller's group.
    if (err_list==null)  err_list=new CHValid_Grp(this,"Elaboração e acompanhamento do projecto");
    for (i=0;i<dados.size();i++)
    {
      mask = getMask(i);
      SimpleDateFormat formato = new SimpleDateFormat ("yyyy-MM");

      e = isIncompletAll(i,mask);
      for (j=0;e!=null && j<e.length;j++) err_list.add_msg(new CHValid_Msg("incomplet",e[j].msg("Linha %L incompleta: %T - %o"),e[j].row,e[j].col));

      // verificações lógicas (algumas...)
      if (!CBData.Operacao.getByName("inicio_investimento").isEmpty() && !CBData.Operacao.getByName("fim_investimento").isEmpty())
      {
        java.util.Date di = CFLib.VLD_DATA.parse_date(CBData.Operacao.getByName("inicio_investimento").v);
        java.util.Date df = CFLib.VLD_DATA.parse_date(CBData.Operacao.getByName("fim_investimento").v);
        java.util.Date d = null;
        if(!getColValue("data_rel",i).equals(""))
        {
          String s[] =getColValue("data_rel",i).split("-");
          // The "yyyy-MM" cell becomes the first day of that month. An end date inside the same
          // month is therefore never earlier than it.
          d = CFLib.VLD_DATA.parse_date(s[0]+'-'+s[1]+'-'+"01");
        }
        try 
        {
        // Both dates are reduced to year-month before comparing, matching the check in on_update.
        if(data_limite_inf!=null)
          if((d!=null) && (formato.parse(formato.format(d)).before(formato.parse(formato.format(data_limite_inf)))))
              err_list.add_msg(new CHValid_Msg(new TabError(i,getColIndex("data_rel"),this),"Linha %L: Ano-mês de Realização anterior à Data de submissão menos "+limite_meses+" meses"));
          
          
         }catch (ParseException ex) {
          ex.printStackTrace();
        }
        if ( ((  null!=df) && (null!=d)) &&
             (df).before(d) )
               err_list.add_msg(new CHValid_Msg("data2",'E',"Linha "+(i+1)+": Data de realização posterior à de conclusão do investimento"));
      }
    }
    return err_list;
  }

  /**
   * Builds one character per column, seven in all; "R" marks a column that must be filled and "-"
   * one that may be empty.
   */
  private String getMask(int nRow) 
  {
    StringBuffer mask = new StringBuffer("--"); // 0 e 1
    // Tests the first row's cells. When they are all empty the whole mask is "-------"; otherwise
    // it is "--R---R", requiring the cost and the date.
    if (getColValue("sem_iva",0).isEmpty()  &&
        getColValue("taxa_iva_d",0).isEmpty()     &&
        getColValue("com_iva",0).isEmpty() &&
            getColValue("data_rel",0).isEmpty() )
  mask.append("-----");
  else
  {
   mask.append("R");
   if (cols[getColIndex("com_iva")].visible) mask.append("---");
   else mask.append("---");
   mask.append("R");
  }
    return mask.toString();
  }
}
