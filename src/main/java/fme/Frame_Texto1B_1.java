package fme;

// Página de texto livre "txt_inf_comp" (Informação Complementar)
public class Frame_Texto1B_1 extends Frame_Texto1B_2
{
  private static final long serialVersionUID = 1L;

  public Frame_Texto1B_1()
  {
    super();
    jLabel_PAG.setText("   INFORMAÇÃO COMPLEMENTAR");
    titulo = jLabel_PAG.getText();
  }

  // o registo só limpa o texto quando a sua página é a corrente
  @Override
  public void clear_page()
  {
    // Makes this page current just while the clear runs.
    fmePagina actual = fmeFrame.Paginas.pg;
    fmeFrame.Paginas.pg = fmePaginas.of(this);
    CBData.DescInd.clear();
    // Puts back the previous page, so clearing does not change the current page.
    fmeFrame.Paginas.pg = actual;
  }

  @Override
  public CHValid_Grp validar_pg()
  {
    CHValid_Grp grp = new CHValid_Grp(fmeFrame.Paginas.getCaption("txt_inf_comp"));
    grp.add_grp(CBData.DescInd.validar(null));
    return grp;
  }
}
