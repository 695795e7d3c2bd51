package local;
public class EntryImpl {}
