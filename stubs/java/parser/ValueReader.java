package parser;
public class ValueReader {}
