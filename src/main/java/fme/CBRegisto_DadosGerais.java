/*
 * Binds the general-data register to the IdPromotor page through two fields: a candidacy year text
 * field validated with CFLib.VLD_ANO_CAND, and an authorisation option. If that page is absent,
 * the register stays unstarted and has no fields. init fills the year from the current calendar
 * year. validar extracts the data, then reports a missing year, a year outside the configured
 * range, or a missing authorisation.
 */
package fme;

import java.util.Calendar;
import java.util.Date;

class CBRegisto_DadosGerais extends CBRegisto
{ @Override public String getPagina() { return "IdPromotor"; }
  
  Frame_IdPromotor PAG = null;
  
  CBRegisto_DadosGerais()
  { tag = "DadosGerais";
    
    PAG = (Frame_IdPromotor) fmeFrame.Paginas.getPage("IdPromotor");
    
    if (PAG == null) return;
    
    started = true;
    
    Campos.add
       (new CHCampo_Text("ano_candidatura", PAG.getjTextField_AnoCand(),
                         CFLib.VLD_ANO_CAND, this));
    
    CHCampo_Opt aut = new CHCampo_Opt("autoriza_dados", this);
    aut.setOptions("1", "0");
    aut.addComponent(PAG.getJCheckBox_AutSim());
    aut.dummy = PAG.jCheckBox_AutClear;
    
    Campos.add(aut);
  }
  
  void init()
  { Date date = new Date();
    Calendar cal = Calendar.getInstance();
    cal.setTime(date);
    int year = cal.get(Calendar.YEAR);
    
    getByName("ano_candidatura").setStringValue(Integer.toString(year));
    
    on_update("ano_candidatura");
  }
  
  @Override void on_update(String tag)
  {
    if (tag.equals("ano_candidatura"))
    { int anoB = CFLib.VLD_ANO_CAND.ano_inicial;
      int i = anoB + CBData.MAX_ANO_INV - 1;
    }
  }
    
  CHValid_Grp validar(CHValid_Grp err_list)
  { if (err_list == null) err_list = new CHValid_Grp(this, "Dados Gerais");
    
    extract();
    
    // Ano de Candidatura
    /////////////////////////
    if (getByName("ano_candidatura").isEmpty()) 
         err_list.add_msg(new CHValid_Msg("ano_candidatura", "Ano de Candidatura - %o")); 
    else 
    { int ano_cand = Integer.parseInt(getByName("ano_candidatura").v);
      if (ano_cand < CFLib.VLD_ANO_CAND.ano_inicial || ano_cand > CFLib.VLD_ANO_CAND.ano_final)
      { String msg =
          CFLib.VLD_ANO_CAND.ano_inicial == CFLib.VLD_ANO_CAND.ano_final
             ? "só pode ser "+ CFLib.VLD_ANO_CAND.ano_inicial
             : "começa em "+ CFLib.VLD_ANO_CAND.ano_inicial+" e termina em "+ CFLib.VLD_ANO_CAND.ano_final;
       
        err_list.add_msg(new CHValid_Msg("ano_candidatura", "Ano de Candidatura " + msg));
      }
    }
    
    // Autorização de utilização de dados
    if (getByName("autoriza_dados").isEmpty())
         err_list.add_msg(new CHValid_Msg("autoriza_dados", "Autorização de utilização de dados - %o"));
    
    return err_list;
  }
}
