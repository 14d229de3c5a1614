/*
 * Holds the conformity text of the txt_proj_fundamentacao page in a single text area field. clear
 * empties it, and validar requires it, only while that page is the current one.
 */
package fme;

class CBRegisto_DescConfor extends CBRegisto
{ public CBRegisto_DescConfor()
  { tag = "Conformidade";
    Frame_Texto1B_2 pagina = (Frame_Texto1B_2) fmeFrame.Paginas.getPage("txt_proj_fundamentacao");
    
    if (pagina == null) return;
    
    started = true;
    
    Campos.add(new CHCampo_TextArea("descricao", pagina.getJTextArea_Txt(), this));
  }
  
  @Override void clear()
  { if (fmeFrame.Paginas.pg.tag.equalsIgnoreCase("txt_proj_fundamentacao"))
       getByName("descricao").clear();
  }
  
  CHValid_Grp validar(CHValid_Grp err_list)
  { if (err_list == null) err_list = new CHValid_Grp(this, "Caracterização da Operação");
    
    // Emptiness is an error only when txt_proj_fundamentacao is current, but the length limit
    // below applies in every case: 10000 characters pass and 10001 fail.
    if (fmeFrame.Paginas.getTag().equalsIgnoreCase("txt_proj_fundamentacao")
        && getByName("descricao").isEmpty())
    { err_list.add_msg
         (new CHValid_Msg("descricao", "Conformidade dos Investimentos - %o"));
    }

    // Extensão do campo
    if (getByName("descricao").v.length() > 10000)
       err_list.add_msg(new CHValid_Msg("descricao", "Texto demasiado extenso. Por favor, abrevie até 10000 caracteres."));

    return err_list;
  }
}
