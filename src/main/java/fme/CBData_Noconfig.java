package fme;

// Dados do formulário quando nenhuma configuração pôde ser montada:
// não há páginas, por isso nenhum registo ou tabela fica activo.
class CBData_Noconfig extends CBData
{
  CBData_Noconfig()
  {
    super();
    javax.swing.JOptionPane.showMessageDialog(null, "Não foi possível ler a configuração do formulário.",
        "Erro", javax.swing.JOptionPane.ERROR_MESSAGE);
  }
}
