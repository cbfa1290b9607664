// Stand-in for Luban's top.zibin.luban.CompressionPredicate (a plain stand-in, not the library).
package top.zibin.luban;

public interface CompressionPredicate {
    boolean apply(String path);
}
