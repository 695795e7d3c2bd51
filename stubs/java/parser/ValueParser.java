package parser;
public class ValueParser {}
