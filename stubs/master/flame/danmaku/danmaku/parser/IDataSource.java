// Stand-in for DanmakuFlameMaster 0.9.x (master.flame.danmaku, not served by any registry):
// where a parser reads comments from.
package master.flame.danmaku.danmaku.parser;

public interface IDataSource<T> {
    T data();

    void release();
}
