/*
 * Binds the Documentos register to the Doc3 page through one manter option, whose only option
 * value is "1", plus that page's clear checkbox. validar checks the commitment and then calls
 * extract.
 */
package fme;

class CBRegisto_Doc3 extends CBRegisto
{ @Override public String getPagina() { return "Doc3"; }
  
  DocList mostra = null;

  Frame_Doc3 PAG = null;

  CBRegisto_Doc3()
  { tag = "Documentos";

    PAG = (Frame_Doc3) fmeFrame.Paginas.getPage("Doc3");
    if (PAG == null) return;
    
    started = true;
    
    String[] chk = { "1" };
    CHCampo_Opt visto = new CHCampo_Opt("manter", chk, this);
    visto.addComponent(PAG.getJCheckBox_Visto());

    visto.dummy = PAG.jCheckBox_VistoClear;

    Campos.add(visto);
  }
  
  CHValid_Grp validar(CHValid_Grp err_list)
  { if (err_list == null) err_list = new CHValid_Grp(this, "Elementos a remeter à entidade gestora");
    
    // o visto só é exigido quando a caixa está visível
    CHCampo_Opt opt = (CHCampo_Opt) getByName("manter");
    // opt is null when the page was absent and no field was added. The visibility of its first
    // component decides whether the commitment is required.
    if (opt != null && opt.jcomps.elementAt(0).isVisible() && opt.isEmpty()) 
        err_list.add_msg(new CHValid_Msg("manter", "O Promotor compromete-se a manter... - %o"));

    extract();

    return err_list;
  }

  void refresh()
  { if (!started) return;
  }
}
