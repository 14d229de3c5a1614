package fme;

// Endereço de correio electrónico (CFLib.VLD_EMAIL não é usado)
class CFType_Email
{
}
