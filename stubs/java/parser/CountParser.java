package parser;
public class CountParser {}
