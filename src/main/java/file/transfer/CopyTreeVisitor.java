/*
 * Copies a directory tree when used as a file-tree visitor. Each directory is recreated under the
 * target at the same relative path before any of its entries are visited, and each file is copied
 * with the caller's CopyOptions. The target root is created lazily, on the first visit of any
 * kind. Directories that already exist at the destination are reused, so a copy merges into an
 * existing tree, but a non-directory sitting where a directory belongs makes the walk fail.
 */
package file.transfer;

import cn.hutool.core.io.file.PathUtil;

import java.io.IOException;
import java.nio.file.CopyOption;
import java.nio.file.FileAlreadyExistsException;
import java.nio.file.FileVisitResult;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.SimpleFileVisitor;
import java.nio.file.attribute.BasicFileAttributes;

/** {@link SimpleFileVisitor} 实现类，用于实现文件夹复制 */
public class CopyTreeVisitor extends SimpleFileVisitor<Path> {
    /** 复制源 */
    private final Path source;
    /** 复制目标 */
    private final Path target;
    /** 文件复制属性 */
    private final CopyOption[] options;
    /** 是否已经创建了复制目标文件夹 */
    private boolean created;

    /**
     * 构造
     *
     * @param source  源路径，即被拷贝的路径
     * @param target  目标路径，即拷贝到的目标路径
     * @param options {@link java.nio.file.CopyOption}指定文件的复制行为
     */
    public CopyTreeVisitor(Path source, Path target, CopyOption... options) {
        // Rejects a target that exists as a regular file up front, since every destination path is
        // resolved beneath it as a directory; a target that does not exist yet is accepted and
        // later created by ensureTarget.
        if (PathUtil.exists(target, false) && false == PathUtil.isDirectory(target)) {
            //当用户创建CopyTreeVisitor时候就指定目标目录的话，此目录必须为文件夹或不存在
            throw new IllegalArgumentException("Target must be a directory");
        }

        this.source = source;
        this.target = target;
        this.options = options;
    }

    /**
     * 确保目标文件夹存在，不存在创建之
     */
    private void ensureTarget() {
        // The created flag limits the mkdir call to the first visit of this visitor instance;
        // later visits return immediately.
        if (created) {
            return;
        }

        PathUtil.mkdir(target);
        this.created = true;
    }

    /**
     * 源路径转换为目标路径
     *
     * @param dir 源路径
     * @return 目标路径
     */
    private Path resolveTarget(Path dir) {
        // Maps a source path to the same relative position under the target: with source /a and
        // target /b, the path /a/x/y relativizes to x/y and resolves to /b/x/y, while the source
        // root itself maps to /b.
        return target.resolve(source.relativize(dir));
    }

    @Override
    public FileVisitResult preVisitDirectory(Path dir, BasicFileAttributes attrs) throws IOException {
        //此方法遍历文件夹之前调用，目的是在复制文件之前将目录本身复制过去
        ensureTarget();
        final Path toDir = resolveTarget(dir);
        try {
            // Copying a directory with Files.copy creates only an empty directory; its files are
            // copied later by visitFile as the walk reaches them.
            Files.copy(dir, toDir, this.options);
        } catch (FileAlreadyExistsException ex) {
            // An existing directory at the destination is tolerated so that copying can merge into
            // it; if the existing entry is anything else, the exception is rethrown and the walk
            // stops.
            if (false == Files.isDirectory(toDir)) {
                throw ex;
            }
        }
        return FileVisitResult.CONTINUE;
    }

    @Override
    public FileVisitResult visitFile(Path file, BasicFileAttributes attrs) throws IOException {
        //此方法负责复制每一个找到的文件。
        ensureTarget();
        final Path toDir = resolveTarget(file);
        // Unless the options include REPLACE_EXISTING, an existing file at the destination makes
        // Files.copy throw FileAlreadyExistsException, which propagates out of the walk.
        Files.copy(file, toDir, this.options);
        return FileVisitResult.CONTINUE;
    }
}
