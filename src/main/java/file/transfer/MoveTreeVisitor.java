/*
 * Moves a directory tree file by file when used as a file-tree visitor. Directories are created
 * under the target at matching relative paths before their entries are visited, and each file is
 * then moved there with Files.move and the caller's options. The target root is created lazily, on
 * the first visit. No step here deletes source directories, so after a walk the source keeps its
 * emptied directory structure.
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

/** {@link SimpleFileVisitor} 实现类，用于实现文件夹重命名 */
public class MoveTreeVisitor extends SimpleFileVisitor<Path> {
    /** 重命名源 */
    private final Path source;
    /** 重命名目标 */
    private final Path target;
    /** 文件重命名属性 */
    private final CopyOption[] options;
    /** 是否已经创建了重命名目标文件夹 */
    private boolean created;

    /**
     * 构造
     *
     * @param source  源路径，即被重命名的路径
     * @param target  目标路径，即重命名到的目标路径
     * @param options {@link java.nio.file.CopyOption}指定文件的重命名行为
     */
    public MoveTreeVisitor(Path source, Path target, CopyOption... options) {
        // The target must be a directory or not exist yet, because every moved path is resolved
        // beneath it; a missing target is created on the first visit.
        if (PathUtil.exists(target, false) && false == PathUtil.isDirectory(target)) {
            //当用户创建MoveTreeVisitor时候就指定目标目录的话，此目录必须为文件夹或不存在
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
        // Ensures mkdir on the target runs only once per visitor instance, on whichever visit
        // comes first.
        if (created) {
            return;
        }

        PathUtil.mkdir(target);
        this.created = true;
    }

    @Override
    public FileVisitResult preVisitDirectory(Path dir, BasicFileAttributes attrs) throws IOException {
        //此方法遍历文件夹之前调用，目的是在重命名文件之前将目标目录创建出来
        ensureTarget();
        // Same relative mapping as in the copy visitor: with source /a and target /b, the
        // directory /a/x maps to /b/x.
        final Path toDir = target.resolve(source.relativize(dir));

        // Missing levels are created, and an existing directory is simply reused; an existing file
        // in its place raises FileAlreadyExistsException and ends the walk.
        if (!Files.exists(toDir)) {
            Files.createDirectories(toDir);
        } else if (!Files.isDirectory(toDir)) {
            throw new FileAlreadyExistsException(toDir.toString());
        }

        return FileVisitResult.CONTINUE;
    }

    @Override
    public FileVisitResult visitFile(Path file, BasicFileAttributes attrs) throws IOException {
        //此方法负责重命名每一个找到的文件。
        ensureTarget();
        final Path toDir = target.resolve(source.relativize(file));
        // Unless the options include REPLACE_EXISTING, a file already at the destination makes
        // this move throw, which leaves earlier files moved and later ones still in the source.
        Files.move(file, toDir, options);
        return FileVisitResult.CONTINUE;
    }
}
