/*
 * Holds the complementary information text of the txt_inf_comp page in a single text area field.
 * clear empties it, and validar requires it, only while that page is the current one.
 */
package fme;

class CBRegisto_DescInd extends CBRegisto
{ CBRegisto_DescInd()
  { tag = "InformacaoComplementar";

    Frame_Texto1B_1 pagina = (Frame_Texto1B_1) fmeFrame.Paginas.getPage("txt_inf_comp");
    if (pagina == null) return;
    
    started = true;
    
    Campos.add(new CHCampo_TextArea("texto", pagina.getJTextArea_Txt(), this));
  }
  
  @Override void clear()
  { if (fmeFrame.Paginas.pg.tag.equalsIgnoreCase("txt_inf_comp"))
       getByName("texto").clear();
  }
  
  CHValid_Grp validar(CHValid_Grp err_list)
  { if (err_list == null) err_list = new CHValid_Grp(this, "Caracterização da Operação");

    // The 10000-character limit below is checked whatever the current page is: a text of 10001
    // characters always adds the message.
    if (fmeFrame.Paginas.getTag().equalsIgnoreCase("txt_inf_comp") && getByName("texto").isEmpty())
       err_list.add_msg(new CHValid_Msg("texto", "Informação Complementar - %o"));

    // Extensão do campo
    if (getByName("texto").v.length() > 10000)
       err_list.add_msg(new CHValid_Msg("texto", "Texto demasiado extenso. Por favor, abrevie até 10000 caracteres."));

    return err_list;
  }
}
