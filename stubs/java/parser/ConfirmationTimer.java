package parser;
public class ConfirmationTimer {}
