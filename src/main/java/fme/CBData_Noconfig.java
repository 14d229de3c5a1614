package fme;

// Dados do formulário quando nenhuma configuração pôde ser montada (sem páginas)
class CBData_Noconfig extends CBData
{
  CBData_Noconfig()
  {
    super();
    // The dialog opens only after the base constructor has run, and it blocks until the user
    // closes it.
    javax.swing.JOptionPane.showMessageDialog(null, "Não foi possível ler a configuração do formulário.",
        "Erro", javax.swing.JOptionPane.ERROR_MESSAGE);
  }
}
