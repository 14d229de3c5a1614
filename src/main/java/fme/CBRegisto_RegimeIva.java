package fme;

// Regime de IVA do promotor (página "IdPromotor")
class CBRegisto_RegimeIva extends CBRegisto
{ @Override public String getPagina() { return "IdPromotor"; }

  Frame_IdPromotor PAG = null;

  CBRegisto_RegimeIva()
  { tag = "RegimeIva";

    PAG = (Frame_IdPromotor) fmeFrame.Paginas.getPage("IdPromotor");
    // Without the page the register stays unstarted and keeps no fields.
    if (PAG == null) return;

    started = true;

    // "1" Isento / não sujeito, "2" Pro-rata, "3" Sujeito com direito à dedução total
    String[] opt = { "1", "2", "3" };
    // Box order must match opt: the first box is "1", the second "2", the third "3".
    CHCampo_Opt regime = new CHCampo_Opt("regime_iva", opt, this);
    regime.addComponent(PAG.getJCheckBox_IvaIsento());
    regime.addComponent(PAG.getJCheckBox_IvaProRata());
    regime.addComponent(PAG.getJCheckBox_IvaDeducao());
    regime.dummy = PAG.jCheckBox_IvaClear;
    Campos.add(regime);

    Campos.add(new CHCampo_Text("pro_rata", PAG.getJTextField_ProRata(), CFLib.VLD_PERC, this));
  }

  // como os quadros de investimento (showIVA): o regime entra nos totais só pelo pro-rata
  boolean isIva()
  { return CBData.OCE.showIVA;
  }

  // o regime e a percentagem entram no cálculo dos totais com IVA
  @Override void on_update(String field)
  { if (!field.equals("regime_iva") && !field.equals("pro_rata")) return;

    // OCE is recalculated before elab, and both before calcInvestimentos, which needs OCE, elab
    // and FinancInd all started.
    if (CBData.OCE != null && CBData.OCE.started) CBData.OCE.calcTotal();
    if (CBData.elab != null && CBData.elab.started) CBData.elab.calcTotal();
    if (CBData.OCE != null && CBData.OCE.started && CBData.elab.started && CBData.FinancInd.started)
       CBData.calcInvestimentos(isIva());
  }

  CHValid_Grp validar(CHValid_Grp err_list)
  { if (err_list == null) err_list = new CHValid_Grp(this, "Regime de IVA");

    extract();

    // The pro-rata percentage is required only for regime "2"; for the other regimes an empty
    // value passes.
    if (getByName("regime_iva").isEmpty())
       err_list.add_msg(new CHValid_Msg("regime_iva", "Regime de IVA - %o"));
    else if (getByName("regime_iva").v.equals("2") && getByName("pro_rata").isEmpty())
       err_list.add_msg(new CHValid_Msg("pro_rata", "Percentagem de Pro-rata - %o"));

    return err_list;
  }
}
