package app.support;
public class SharedState {}
