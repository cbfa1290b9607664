// Stand-in for Luban's top.zibin.luban.OnCompressListener (a plain stand-in, not the library).
package top.zibin.luban;

import java.io.File;

public interface OnCompressListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
