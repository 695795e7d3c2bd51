package parser;
public class BooleanParser {}
