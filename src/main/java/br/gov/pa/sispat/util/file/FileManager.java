package br.gov.pa.sispat.util.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Writes, reads and removes the files of stored reports.
 */
public final class FileManager {

	private FileManager() {
	}

	/**
	 * Size of the content as text: under 1 KB in bytes, under 1 MB in KB, else in MB, e.g.
	 * "512 bytes", "12 KB", "2 MB".
	 */
	public static String getTamanhoArquivo(byte[] arquivo) {
		long tamanho = arquivo == null ? 0 : arquivo.length;
		if (tamanho < 1024) {
			return tamanho + " bytes";
		} else if (tamanho < 1024 * 1024) {
			return (tamanho / 1024) + " KB";
		} else {
			return (tamanho / (1024 * 1024)) + " MB";
		}
	}

	/**
	 * Writes the content to diretorio + nomeArquivo, creating the folder when missing and
	 * replacing a file of the same name.
	 */
	public static void gravarArquivo(String diretorio, String nomeArquivo, byte[] arquivo) throws IOException {
		File pasta = new File(diretorio);
		pasta.mkdirs();
		OutputStream saida = new FileOutputStream(new File(pasta, nomeArquivo));
		try {
			saida.write(arquivo);
		} finally {
			saida.close();
		}
	}

	/**
	 * Reads the whole file. A missing file gives FileNotFoundException.
	 */
	public static byte[] recuperar(String caminho) throws IOException {
		File arquivo = new File(caminho);
		InputStream entrada = new FileInputStream(arquivo);
		try {
			byte[] conteudo = new byte[(int) arquivo.length()];
			int lidos = 0;
			while (lidos < conteudo.length) {
				int n = entrada.read(conteudo, lidos, conteudo.length - lidos);
				if (n < 0) {
					break;
				}
				lidos += n;
			}
			return conteudo;
		} finally {
			entrada.close();
		}
	}

	/**
	 * Removes the file; a file that is already gone is ignored.
	 */
	public static void excluirArquivo(String caminho) {
		new File(caminho).delete();
	}
}
