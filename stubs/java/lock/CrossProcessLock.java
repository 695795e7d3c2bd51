package lock;
public class CrossProcessLock {}
