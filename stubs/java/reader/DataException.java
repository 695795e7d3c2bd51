package reader;
public class DataException {}
